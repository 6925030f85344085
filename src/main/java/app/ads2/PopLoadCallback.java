/*
 * Google Mobile Ads listener for one interstitial load of one ADInfo. A success logs an analytics
 * event for styles 1, 4, 8 and 32 and caches the interstitial held in adRef. A failure either
 * hands the shared id list back to the loader or runs onAllFailed. Clicks and closes are forwarded
 * to the style's observer after the superclass handler runs.
 */
package app.ads2;

import app.acl.EventManager;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Ref;

import java.util.List;

public final class PopLoadCallback extends com.google.android.gms.ads.AdListener {
    /**
     * Kotlin reference cell holding the interstitial this listener reports on; it is read only
     * when a load succeeds, and a null element at that point is cached as null.
     */
    public final Ref.ObjectRef adRef;
    public final ADInfo adInfo;
    /**
     * Passed unchanged to the loader's retry; an empty list is what ends the chain.
     */
    public final List ids;
    /**
     * Callback supplied by the loader that ends the attempt when no ids remain.
     */
    public final kotlin.jvm.functions.Function0 onAllFailed;
    public final InterstitialAdLoader popLoader;

    public PopLoadCallback(InterstitialAdLoader interstitialAdLoader, ADInfo adInfo, List ids, kotlin.jvm.functions.Function0 onAllFailed, Ref.ObjectRef adRef) {
        this.popLoader = interstitialAdLoader;
        this.adInfo = adInfo;
        this.ids = ids;
        this.onAllFailed = onAllFailed;
        this.adRef = adRef;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Counting happens after the superclass handler, through notifyClicked, which increments
        // AdCounter before telling the observer.
        this.popLoader.notifyClicked(this.adInfo);
    }

    /**
     * Logs the failing style, then tries the remaining ids. onAllFailed runs once none are left.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        super.onAdFailedToLoad(error);
        LogUtils.dTag(this.popLoader.getTag(), "AdmobPopADLoader request failed pos:" + this.adInfo.adStyle);
        if (this.ids.isEmpty()) {
            this.onAllFailed.invoke();
        } else {
            this.popLoader.requestAd(this.adInfo, this.ids, this.onAllFailed);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Forwards the close to the observer for this style; the cache slot itself was already
        // emptied by showAd.
        this.popLoader.notifyClosed(this.adInfo);
    }

    @Override
    public void onAdLoaded() {
        int adStyle = this.adInfo.adStyle;
        // Only these four styles log a request_success event; every style still reaches onAdLoaded
        // below.
        if (adStyle == 1) {
            EventManager.trackWithParam("open_ads", "Details", "request_success");
        } else if (adStyle == 4) {
            EventManager.trackWithParam("connected_ads", "Details", "request_success");
        } else if (adStyle == 8) {
            EventManager.trackWithParam("vmode_rehome_ads", "Details", "request_success");
        } else if (adStyle == 32) {
            EventManager.trackWithParam("disconnected_ads", "Details", "request_success");
        }
        // Caches whatever adRef.element holds at this moment, cast to InterstitialAd.
        this.popLoader.onAdLoaded(this.adInfo, (com.google.android.gms.ads.InterstitialAd) this.adRef.element);
    }
}
