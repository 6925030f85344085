/*
 * Zero-argument Kotlin function that restarts a native ad load for one ADInfo through
 * loadWithFallback, one position below the one it was built with.
 */
package app.ads2;

import kotlin.Unit;

public final class NativeRetryAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final ADInfo adInfo;
    public final NativeAdLoader nativeLoader;
    public final int position;

    public final void retry() {
        // Built with position 3, it calls loadWithFallback with 2; the loader decides what that
        // position selects.
        this.nativeLoader.loadWithFallback(this.adInfo, this.position - 1);
    }

    @Override
    public Unit invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public NativeRetryAction(NativeAdLoader nativeAdLoader, ADInfo adInfo, int position) {
        super(0);
        this.nativeLoader = nativeAdLoader;
        this.adInfo = adInfo;
        this.position = position;
    }

}
