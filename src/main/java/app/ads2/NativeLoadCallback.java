package app.ads2;

import java.util.List;

public final class NativeLoadCallback extends d.f.b.c.a.c_2 {
    public final ADInfo adInfo;
    public final List ids;
    public final f.e0.c.a onDone;
    public final NativeAdLoader nativeLoader;

    public NativeLoadCallback(NativeAdLoader nativeAdLoader, List ids, f.e0.c.a onDone, ADInfo adInfo) {
        this.nativeLoader = nativeAdLoader;
        this.ids = ids;
        this.onDone = onDone;
        this.adInfo = adInfo;
    }

    /**
     * Left empty because native ads are cached by NativeLoadListener.
     */
    @Override
    public void V() {
    }

    /**
     * Moves on to the remaining ids. onDone runs only when none are left.
     */
    @Override
    public void I(d.f.b.c.a.l error) {
        super.I(error);
        if (this.ids.isEmpty()) {
            this.onDone.invoke();
        } else {
            NativeAdLoader.requestNativeAdStatic(this.nativeLoader, this.adInfo, this.ids, this.onDone);
        }
    }

    /**
     * Here the superclass handler runs first, then notifyClosed counts the show.
     */
    @Override
    public void r() {
        super.r();
        this.nativeLoader.notifyClosed(this.adInfo);
    }
}
