/*
 * Sets up an ADInfo entry with a fixed id and style 1, and returns a one-element mutable list from
 * getDefaultIds as its fallback ids.
 */
package app.profile;

import app.ads2.ADInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PrivateAdsConfig extends ADInfo {
    public PrivateAdsConfig() {
        this.adId = "private_ads_open";
        this.adStyle = 1;
    }

    @Override
    public List<String> getDefaultIds() {
        return CollectionsKt.arrayListOf(new String[]{"ca-app-pub-0000000000000000/0000000000"});
    }
}
