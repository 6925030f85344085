/*
 * Ad descriptor for the connect screen's native ad: a fixed adId key and style value, plus a
 * single default ad unit id.
 */
package app.splash.connect;

import app.ads2.ADInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ConnectNativeAdInfo extends ADInfo {
    @Override
    public List<String> getDefaultIds() {
        // A new mutable list is built on every call, so callers may change it without affecting
        // later calls.
        return CollectionsKt.arrayListOf(new String[]{"ca-app-pub-0000000000000000/0000000001"});
    }

    public ConnectNativeAdInfo() {
        this.adId = "private_ads_connect_native";
        this.adStyle = 64;
    }
}
