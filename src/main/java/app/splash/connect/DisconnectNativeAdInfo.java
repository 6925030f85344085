/*
 * Ad descriptor for the disconnect screen's native ad: a fixed adId key and style value, plus a
 * single default ad unit id.
 */
package app.splash.connect;

import app.ads2.ADInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DisconnectNativeAdInfo extends ADInfo {
    @Override
    public List<String> getDefaultIds() {
        // A new mutable list is built on every call.
        return CollectionsKt.arrayListOf(new String[]{"ca-app-pub-0000000000000000/0000000002"});
    }

    public DisconnectNativeAdInfo() {
        this.adId = "private_ads_disconnect_native";
        this.adStyle = 128;
    }
}
