/*
 * Receives each unified native ad loaded for one ADInfo. It logs a request_success analytics event
 * for styles 64 and 128, then passes the ad to the native loader's onAdLoaded.
 */
package app.ads2;

import app.acl.EventManager;

public final class NativeLoadListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ADInfo adInfo;
    public final NativeAdLoader nativeLoader;

    public NativeLoadListener(NativeAdLoader nativeAdLoader, ADInfo adInfo) {
        this.nativeLoader = nativeAdLoader;
        this.adInfo = adInfo;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        int adStyle = this.adInfo.adStyle;
        // Styles other than 64 and 128 log nothing but are still cached below.
        if (adStyle == 64) {
            EventManager.trackWithParam("con_report_ads", "Details", "request_success");
        } else if (adStyle == 128) {
            EventManager.trackWithParam("discon_report_ads", "Details", "request_success");
        }
        // The UnifiedNativeAd object itself becomes the cached item for this style.
        nativeLoader.onAdLoaded(adInfo, nativeAd);
    }
}
