/*
 * Zero-argument Kotlin function that restarts a banner load for one ADInfo through
 * loadWithFallback, one position below the one it was built with.
 */
package app.ads2;

import kotlin.Unit;

public final class BannerRetryAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final BannerAdLoader bannerLoader;
    public final ADInfo adInfo;
    public final int position;

    public BannerRetryAction(BannerAdLoader bannerAdLoader, ADInfo adInfo, int position) {
        super(0);
        this.bannerLoader = bannerAdLoader;
        this.adInfo = adInfo;
        this.position = position;
    }

    public final void retry() {
        // Built with position 3, it calls loadWithFallback with 2; the loader decides what that
        // position selects.
        this.bannerLoader.loadWithFallback(this.adInfo, this.position - 1);
    }

    @Override
    public Unit invoke() {
        retry();
        return Unit.INSTANCE;
    }
}
