package app.ads2;

/**
 * Supplies the InterstitialAdLoader for popLoaderLazy, creating a new loader per invoke.
 */
public final class PopLoaderFactory extends f.e0.d.o<InterstitialAdLoader> implements f.e0.c.a<InterstitialAdLoader> {
    public static final PopLoaderFactory INSTANCE = new PopLoaderFactory();

    public PopLoaderFactory() {
        super(0);
    }

    @Override
    public final InterstitialAdLoader invoke() {
        return new InterstitialAdLoader();
    }
}
