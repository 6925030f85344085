package app.ads2;

import f.x;

public final class NativeRetryAction extends f.e0.d.o implements f.e0.c.a {
    public final ADInfo adInfo;
    public final NativeAdLoader nativeLoader;
    public final int position;

    /**
     * Reloads at one position below the one it was built with, so an action built with 3 reloads
     * at 2.
     */
    public final void retry() {
        NativeAdLoader.loadNativeAdStatic(this.nativeLoader, this.adInfo, this.position - 1);
    }

    @Override
    public Object invoke() {
        retry();
        return x.a;
    }

    public NativeRetryAction(NativeAdLoader nativeAdLoader, ADInfo adInfo, int position) {
        super(0);
        this.nativeLoader = nativeAdLoader;
        this.adInfo = adInfo;
        this.position = position;
    }

}
