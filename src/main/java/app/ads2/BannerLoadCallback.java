package app.ads2;

import app.acl.EventManager;

import java.util.List;

public final class BannerLoadCallback extends d.f.b.c.a.c_2 {
    public final d.f.b.c.a.h_2 adView;
    public final ADInfo adInfo;
    public final String adId;
    public final BannerAdLoader bannerLoader;
    public final List ids;
    public final f.e0.c.a onDone;

    public BannerLoadCallback(d.f.b.c.a.h_2 adView, BannerAdLoader bannerAdLoader, String adId, ADInfo adInfo, List ids, f.e0.c.a onDone) {
        this.adView = adView;
        this.bannerLoader = bannerAdLoader;
        this.adId = adId;
        this.adInfo = adInfo;
        this.ids = ids;
        this.onDone = onDone;
    }

    @Override
    public void r() {
        // Counts a show in AdCounter before the superclass handler runs.
        this.bannerLoader.notifyClosed(this.adInfo);
        super.r();
    }

    /**
     * On failure, the request moves on to the remaining ids in the shared list. onDone runs only
     * once the list is empty.
     */
    @Override
    public void I(d.f.b.c.a.l error) {
        super.I(error);
        if (this.ids.isEmpty()) {
            this.onDone.invoke();
        } else {
            BannerAdLoader.requestAdStatic(this.bannerLoader, this.adInfo, this.ids, this.onDone);
        }
    }

    /**
     * Only styles 2 and 16 log a success event. Every style is cached, replacing any earlier ad
     * for that style.
     */
    @Override
    public void V() {
        int adStyle = this.adInfo.adStyle;
        if (adStyle == 2) {
            EventManager.INSTANCE.trackWithParam("HMbanner_ads", "Details", "request_success");
        } else if (adStyle == 16) {
            EventManager.INSTANCE.trackWithParam("vmode_banner_ads", "Details", "request_success");
        }
        this.bannerLoader.cacheAd(this.adInfo, this.adView);
    }
}
