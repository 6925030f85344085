/*
 * Kotlin lazy initializer for ADFactory's bannerLoaderLazy; invoke creates a new BannerAdLoader
 * each time it is called.
 */
package app.ads2;

public final class BannerLoaderFactory extends kotlin.jvm.internal.Lambda<BannerAdLoader> implements kotlin.jvm.functions.Function0<BannerAdLoader> {
    public static final BannerLoaderFactory INSTANCE = new BannerLoaderFactory();

    public BannerLoaderFactory() {
        super(0);
    }

    @Override
    public final BannerAdLoader invoke() {
        return new BannerAdLoader();
    }
}
