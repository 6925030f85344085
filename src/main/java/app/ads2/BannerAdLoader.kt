/*
 * Loads and displays banner ads. requestAd(adInfo) starts a load only when the base class accepts
 * the request. loadWithFallback then copies the ad-unit ids, and requestAd(adInfo, list, onFailed)
 * builds an AdView for the first id with a BannerLoadCallback that holds the remaining ids and a
 * BannerRetryAction. Loaded banners go through onAdLoaded to the base class and then to
 * notifyLoaded. The showAd overload that takes a parent container attaches the view and records
 * the show through the base showAd.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup
import app.acl.EventManager
import com.quaterel.App
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

class BannerAdLoader : ADLoaderBase<AdView>() {
    override fun cancelRequest(adInfo: ADInfo) {
        super.cancelRequest(adInfo)
        // A cancelled request is also reported through notifyCancelled.
        notifyCancelled(adInfo)
    }

    override fun requestAd(adInfo: ADInfo): Boolean {
        if (super.requestAd(adInfo)) {
            // Banner loads pass position 1, and loadWithFallback loads only when the position is
            // above zero.
            loadWithFallback(adInfo, 1)
            return true
        }
        return false
    }

    override fun showAd(adInfo: ADInfo): Boolean {
        return super.showAd(adInfo)
    }

    /**
     * Returns false without touching parent unless the app is in the foreground and activity is
     * the top activity. Otherwise parent is cleared, so adView becomes its only child.
     */
    fun showAd(parent: ViewGroup, adView: AdView, adInfo: ADInfo, activity: Activity): Boolean {
        if (!AppUtils.isAppForeground()) return false
        if (ActivityUtils.getTopActivity() != activity) return false
        parent.removeAllViews()
        parent.addView(adView)
        showAd(adInfo)
        when (adInfo.adStyle) {
            2 -> EventManager.trackWithParam("HMbanner_ads", "Details", "show_success")
            16 -> EventManager.trackWithParam("vmode_banner_ads", "Details", "show_success")
        }
        return true
    }

    override fun onAdLoaded(adInfo: ADInfo, adItem: AdView) {
        super.onAdLoaded(adInfo, adItem)
        notifyLoaded(adInfo, adItem)
    }

    fun requestAd(adInfo: ADInfo, list: MutableList<String>, onFailed: () -> Unit) {
        // list must not be empty, or removeAt throws. The callback receives the shortened list
        // with the ids that remain after this one.
        val id = list.removeAt(0)
        when (adInfo.adStyle) {
            2 -> EventManager.trackWithParam("HMbanner_ads", "Details", "request")
            16 -> EventManager.trackWithParam("vmode_banner_ads", "Details", "request")
        }
        val adView = AdView(App.instance)
        adView.adUnitId = id
        adView.adSize = AdSize.BANNER
        adView.adListener = BannerLoadCallback(adView, this, id, adInfo, list, onFailed)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun loadWithFallback(adInfo: ADInfo, position: Int) {
        // A position of zero or less cancels the request instead of loading.
        if (position > 0) {
            // adInfo.ids must be an ArrayList, or the cast throws. The clone lets requestAd
            // consume ids without changing adInfo.ids.
            val list = (adInfo.ids as ArrayList<String>).clone() as MutableList<String>
            requestAd(adInfo, list, BannerRetryAction(this, adInfo, position))
        } else cancelRequest(adInfo)
    }
}
