/*
 * Google Mobile Ads listener for one banner AdView and one ADInfo. It reports the banner's load
 * outcome and clicks back to the banner loader. A success logs an analytics event for styles 2 and
 * 16 and caches the AdView itself under the ad's style. A failure either hands the shared id list
 * back to the loader or ends the attempt.
 */
package app.ads2;

import app.acl.EventManager;

import java.util.List;

public final class BannerLoadCallback extends com.google.android.gms.ads.AdListener {
    public final com.google.android.gms.ads.AdView adView;
    public final ADInfo adInfo;
    public final String adId;
    public final BannerAdLoader bannerLoader;
    public final List ids;
    /**
     * Callback supplied by the loader that ends the attempt when no ids remain.
     */
    public final kotlin.jvm.functions.Function0 onAllFailed;

    public BannerLoadCallback(com.google.android.gms.ads.AdView adView, BannerAdLoader bannerAdLoader, String adId, ADInfo adInfo, List ids, kotlin.jvm.functions.Function0 onAllFailed) {
        this.adView = adView;
        this.bannerLoader = bannerAdLoader;
        this.adId = adId;
        this.adInfo = adInfo;
        this.ids = ids;
        this.onAllFailed = onAllFailed;
    }

    @Override
    public void onAdClicked() {
        // Counts a click in AdCounter before the superclass handler runs.
        this.bannerLoader.notifyClicked(this.adInfo);
        super.onAdClicked();
    }

    /**
     * On failure, the request moves on to the remaining ids in the shared list. onAllFailed runs only
     * once the list is empty.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (this.ids.isEmpty()) {
            this.onAllFailed.invoke();
        } else {
            this.bannerLoader.requestAd(this.adInfo, this.ids, this.onAllFailed);
        }
    }

    @Override
    public void onAdLoaded() {
        int adStyle = this.adInfo.adStyle;
        // Only styles 2 and 16 log a request_success event; every style still reaches onAdLoaded
        // below.
        if (adStyle == 2) {
            EventManager.trackWithParam("HMbanner_ads", "Details", "request_success");
        } else if (adStyle == 16) {
            EventManager.trackWithParam("vmode_banner_ads", "Details", "request_success");
        }
        // The AdView itself is the cached item for this style.
        this.bannerLoader.onAdLoaded(this.adInfo, this.adView);
    }
}
