package app.ads2;

import app.acl.EventManager;

import d.d.a.c.y;

import f.e0.d.w;

import java.util.List;

public final class PopLoadCallback extends d.f.b.c.a.c_2 {
    public final w adRef;
    public final ADInfo adInfo;
    public final List ids;
    public final f.e0.c.a onDone;
    public final InterstitialAdLoader popLoader;

    public PopLoadCallback(InterstitialAdLoader interstitialAdLoader, ADInfo adInfo, List ids, f.e0.c.a onDone, w adRef) {
        this.popLoader = interstitialAdLoader;
        this.adInfo = adInfo;
        this.ids = ids;
        this.onDone = onDone;
        this.adRef = adRef;
    }

    @Override
    public void r() {
        super.r();
        this.popLoader.notifyClosed(this.adInfo);
    }

    /**
     * Logs the failing style, then tries the remaining ids. onDone runs once none are left.
     */
    @Override
    public void I(d.f.b.c.a.l error) {
        super.I(error);
        y.j(this.popLoader.getTag(), "AdmobPopADLoader request failed pos:" + this.adInfo.adStyle);
        if (this.ids.isEmpty()) {
            this.onDone.invoke();
        } else {
            InterstitialAdLoader.requestInterstitialAdStatic(this.popLoader, this.adInfo, this.ids, this.onDone);
        }
    }

    @Override
    public void E() {
        super.E();
        this.popLoader.notifyFailed(this.adInfo);
    }

    /**
     * Styles 1, 4, 8 and 32 log a success event. Other styles are cached without one.
     */
    @Override
    public void V() {
        int adStyle = this.adInfo.adStyle;
        if (adStyle == 1) {
            EventManager.INSTANCE.trackWithParam("open_ads", "Details", "request_success");
        } else if (adStyle == 4) {
            EventManager.INSTANCE.trackWithParam("connected_ads", "Details", "request_success");
        } else if (adStyle == 8) {
            EventManager.INSTANCE.trackWithParam("vmode_rehome_ads", "Details", "request_success");
        } else if (adStyle == 32) {
            EventManager.INSTANCE.trackWithParam("disconnected_ads", "Details", "request_success");
        }
        // Caches whatever adRef.n holds at this moment, cast to d.f.b.c.a.k.
        this.popLoader.cacheAd(this.adInfo, (d.f.b.c.a.k) this.adRef.n);
    }
}
