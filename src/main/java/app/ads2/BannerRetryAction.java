package app.ads2;

import f.x;

public final class BannerRetryAction extends f.e0.d.o implements f.e0.c.a {
    public final BannerAdLoader bannerLoader;
    public final ADInfo adInfo;
    public final int position;

    public BannerRetryAction(BannerAdLoader bannerAdLoader, ADInfo adInfo, int position) {
        super(0);
        this.bannerLoader = bannerAdLoader;
        this.adInfo = adInfo;
        this.position = position;
    }

    /**
     * Reloads at one position below the one it was built with, so an action built with 3 reloads
     * at 2.
     */
    public final void retry() {
        BannerAdLoader.loadAdStatic(this.bannerLoader, this.adInfo, this.position - 1);
    }

    @Override
    public Object invoke() {
        retry();
        return x.a;
    }
}
