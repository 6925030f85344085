/*
 * Ad descriptor for the vmode banner ad: a fixed adId key and style value, plus a single default
 * ad unit id.
 */
package app.splash.vmode;

import app.ads2.ADInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BannerVmodeAdInfo extends ADInfo {
    @Override
    public List<String> getDefaultIds() {
        // A new mutable list is built on every call.
        return CollectionsKt.arrayListOf(new String[]{"ca-app-pub-0000000000000000/0000000004"});
    }

    public BannerVmodeAdInfo() {
        this.adId = "private_ads_vmode_banner";
        this.adStyle = 16;
    }
}
