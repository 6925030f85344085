/*
 * Kotlin lazy initializer for ADFactory's nativeLoaderLazy; invoke creates a new NativeAdLoader
 * each time it is called.
 */
package app.ads2;

public final class NativeLoaderFactory extends kotlin.jvm.internal.Lambda<NativeAdLoader> implements kotlin.jvm.functions.Function0<NativeAdLoader> {
    public static final NativeLoaderFactory INSTANCE = new NativeLoaderFactory();

    public NativeLoaderFactory() {
        super(0);
    }

    @Override
    public final NativeAdLoader invoke() {
        return new NativeAdLoader();
    }
}
