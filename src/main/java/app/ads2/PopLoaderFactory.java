/*
 * Kotlin lazy initializer for ADFactory's popLoaderLazy; invoke creates a new InterstitialAdLoader
 * each time it is called.
 */
package app.ads2;

public final class PopLoaderFactory extends kotlin.jvm.internal.Lambda<InterstitialAdLoader> implements kotlin.jvm.functions.Function0<InterstitialAdLoader> {
    public static final PopLoaderFactory INSTANCE = new PopLoaderFactory();

    public PopLoaderFactory() {
        super(0);
    }

    @Override
    public final InterstitialAdLoader invoke() {
        return new InterstitialAdLoader();
    }
}
