/*
 * Loads, caches and shows full-screen interstitial ads for an ADInfo. requestAd(adInfo) begins a
 * load only when the base class accepts it. loadWithFallback copies adInfo.ids, so
 * requestAd(adInfo, list, onFailed) can create an InterstitialAd for the first id with a
 * PopLoadCallback that holds the remaining ids and a PopRetryAction. A finished load passes
 * through onAdLoaded to the base class and then to notifyLoaded. showAd later fetches the ad
 * through getCachedAd, which drops entries that report they are not loaded.
 */
package app.ads2

import app.acl.EventManager
import com.quaterel.App
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.blankj.utilcode.util.AppUtils

class InterstitialAdLoader : ADLoaderBase<InterstitialAd>() {
    override fun cancelRequest(adInfo: ADInfo) {
        super.cancelRequest(adInfo)
        // A cancelled request is also reported through notifyCancelled.
        notifyCancelled(adInfo)
    }

    override fun requestAd(adInfo: ADInfo): Boolean {
        if (super.requestAd(adInfo)) {
            // Interstitial loads pass position 2 into loadWithFallback.
            loadWithFallback(adInfo, 2)
            return true
        }
        return false
    }

    override fun showAd(adInfo: ADInfo): Boolean {
        // show_chance is logged before the foreground and cache checks, so it also counts calls
        // that return false.
        when (adInfo.adStyle) {
            1 -> EventManager.trackWithParam("open_ads", "Details", "show_chance")
            32 -> EventManager.trackWithParam("disconnected_ads", "Details", "show_chance")
            8 -> EventManager.trackWithParam("vmode_rehome_ads", "Details", "show_chance")
        }
        if (!AppUtils.isAppForeground()) return false
        val ad = getCachedAd(adInfo)
        // The ad is shown only when a cached ad exists and isLoaded is true. A missing or evicted
        // ad makes the method return false.
        if (ad?.isLoaded == true) {
            super.showAd(adInfo)
            ad.show()
            when (adInfo.adStyle) {
                1 -> EventManager.trackWithParam("open_ads", "Details", "show_success")
                4 -> EventManager.trackWithParam("connected_ads", "Details", "show_success")
                32 -> EventManager.trackWithParam("disconnected_ads", "Details", "show_success")
                8 -> EventManager.trackWithParam("vmode_rehome_ads", "Details", "show_success")
            }
            return true
        }
        return false
    }

    override fun getCachedAd(adInfo: ADInfo): InterstitialAd? {
        return super.getCachedAd(adInfo).let {
            // An ad whose isLoaded is false is evicted and null is returned. A null cache entry passes
            // through as null.
            if (it?.isLoaded == false) {
                removeCachedAd(adInfo)
                return null
            } else it
        }
    }

    override fun onAdLoaded(adInfo: ADInfo, adItem: InterstitialAd) {
        super.onAdLoaded(adInfo, adItem)
        notifyLoaded(adInfo, adItem)
    }

    fun requestAd(adInfo: ADInfo, list: MutableList<String>, onFailed: () -> Unit) {
        // list must not be empty, or removeAt throws. The later ids stay in list for the callback.
        val id = list.removeAt(0)
        when (adInfo.adStyle) {
            1 -> EventManager.trackWithParam("open_ads", "Details", "request")
            4 -> EventManager.trackWithParam("connected_ads", "Details", "request")
            32 -> EventManager.trackWithParam("disconnected_ads", "Details", "request")
            8 -> EventManager.trackWithParam("vmode_rehome_ads", "Details", "request")
        }
        val ad = InterstitialAd(App.instance)
        ad.adUnitId = id
        // The callback receives the ad through an ObjectRef whose element is set to this
        // InterstitialAd.
        ad.adListener = PopLoadCallback(this, adInfo, list, onFailed, kotlin.jvm.internal.Ref.ObjectRef<InterstitialAd>().apply { element = ad })
        ad.loadAd(AdRequest.Builder().build())
    }

    fun loadWithFallback(adInfo: ADInfo, position: Int) {
        // A position of zero or less cancels the request instead of loading.
        if (position > 0) {
            // adInfo.ids must be an ArrayList, or the cast throws. Cloning keeps adInfo.ids intact
            // while the copy is consumed id by id.
            val list = (adInfo.ids as ArrayList<String>).clone() as MutableList<String>
            requestAd(adInfo, list, PopRetryAction(this, adInfo, position))
        } else cancelRequest(adInfo)
    }
}
