package app.ads2;

/**
 * Supplies the BannerAdLoader for bannerLoaderLazy, creating a new loader per invoke.
 */
public final class BannerLoaderFactory extends f.e0.d.o<BannerAdLoader> implements f.e0.c.a<BannerAdLoader> {
    public static final BannerLoaderFactory INSTANCE = new BannerLoaderFactory();

    public BannerLoaderFactory() {
        super(0);
    }

    @Override
    public final BannerAdLoader invoke() {
        return new BannerAdLoader();
    }
}
