package app.ads2;

/**
 * Supplies the NativeAdLoader for nativeLoaderLazy, creating a new loader per invoke.
 */
public final class NativeLoaderFactory extends f.e0.d.o<NativeAdLoader> implements f.e0.c.a<NativeAdLoader> {
    public static final NativeLoaderFactory INSTANCE = new NativeLoaderFactory();

    public NativeLoaderFactory() {
        super(0);
    }

    @Override
    public final NativeAdLoader invoke() {
        return new NativeAdLoader();
    }
}
