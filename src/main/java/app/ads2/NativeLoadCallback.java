package app.ads2;

import java.util.List;

public final class NativeLoadCallback extends com.google.android.gms.ads.AdListener {
    public final ADInfo adInfo;
    public final List ids;
    public final kotlin.jvm.functions.Function0 onAllFailed;
    public final NativeAdLoader nativeLoader;

    public NativeLoadCallback(NativeAdLoader nativeAdLoader, List ids, kotlin.jvm.functions.Function0 onAllFailed, ADInfo adInfo) {
        this.nativeLoader = nativeAdLoader;
        this.ids = ids;
        this.onAllFailed = onAllFailed;
        this.adInfo = adInfo;
    }

    /**
     * Left empty because native ads are cached by NativeLoadListener.
     */
    @Override
    public void onAdLoaded() {
    }

    /**
     * Moves on to the remaining ids. onAllFailed runs only when none are left.
     */
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (this.ids.isEmpty()) {
            this.onAllFailed.invoke();
        } else {
            this.nativeLoader.requestAd(this.adInfo, this.ids, this.onAllFailed);
        }
    }

    /**
     * Here the superclass handler runs first, then notifyClicked counts the click.
     */
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        this.nativeLoader.notifyClicked(this.adInfo);
    }
}
