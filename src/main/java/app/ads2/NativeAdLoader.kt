/*
 * Loads and shows native ads laid out in a UnifiedNativeAdView. requestAd(adInfo) begins a load
 * only when the base class accepts it. loadWithFallback copies adInfo.ids, and requestAd(adInfo,
 * list, onFailed) builds an AdLoader for the first id: NativeLoadListener receives the loaded ad,
 * while NativeLoadCallback gets the remaining ids and a NativeRetryAction. Loaded ads pass through
 * onAdLoaded to the base class and then to notifyLoaded. showNativeAd binds the ad's fields into
 * the view, places the view in a parent container and records the show through showAd.
 */
package app.ads2

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.acl.EventManager
import com.quaterel.App
import com.quaterel.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

class NativeAdLoader : ADLoaderBase<UnifiedNativeAd>() {
    override fun cancelRequest(adInfo: ADInfo) {
        super.cancelRequest(adInfo)
        // A cancelled request is also reported through notifyCancelled.
        notifyCancelled(adInfo)
    }

    override fun requestAd(adInfo: ADInfo): Boolean {
        if (super.requestAd(adInfo)) {
            loadWithFallback(adInfo, 1)
            return true
        }
        return false
    }

    override fun showAd(adInfo: ADInfo): Boolean {
        return super.showAd(adInfo)
    }

    /**
     * Returns false and leaves parent unchanged unless the app is in the foreground and activity
     * is the top activity.
     */
    fun showNativeAd(parent: ViewGroup, adView: UnifiedNativeAdView, ad: UnifiedNativeAd, adInfo: ADInfo, activity: Activity, onShown: (() -> Unit)? = null): Boolean {
        if (!AppUtils.isAppForeground()) return false
        if (ActivityUtils.getTopActivity() != activity) return false
        // The subviews are registered with adView before setNativeAd. The layout must contain
        // these ids, with TextViews for the headline, body and call to action and an ImageView for
        // the icon, or the casts below throw.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.iconView = adView.findViewById(R.id.ad_rawdog)
        adView.callToActionView = adView.findViewById(R.id.ad_call)
        // After binding, the text and icon are filled in. A null ad.icon gives the ImageView a
        // null drawable.
        adView.setNativeAd(ad)
        (adView.headlineView as TextView).text = ad.headline
        (adView.bodyView as TextView).text = ad.body
        (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
        (adView.callToActionView as TextView).text = ad.callToAction
        // Clearing parent first makes adView its only child.
        parent.removeAllViews()
        parent.addView(adView)
        showAd(adInfo)
        // onShown runs after the show is recorded and before the show_success event is logged.
        onShown?.invoke()
        when (adInfo.adStyle) {
            64 -> EventManager.trackWithParam("con_report_ads", "Details", "show_success")
            128 -> EventManager.trackWithParam("discon_report_ads", "Details", "show_success")
        }
        return true
    }

    override fun onAdLoaded(adInfo: ADInfo, adItem: UnifiedNativeAd) {
        super.onAdLoaded(adInfo, adItem)
        notifyLoaded(adInfo, adItem)
    }

    fun requestAd(adInfo: ADInfo, list: MutableList<String>, onFailed: () -> Unit) {
        // list must not be empty, or removeAt throws.
        val id = list.removeAt(0)
        when (adInfo.adStyle) {
            64 -> EventManager.trackWithParam("con_report_ads", "Details", "request")
            128 -> EventManager.trackWithParam("discon_report_ads", "Details", "request")
        }
        AdLoader.Builder(App.instance, id).forUnifiedNativeAd(NativeLoadListener(this, adInfo)).withAdListener(NativeLoadCallback(this, list, onFailed, adInfo)).build().loadAd(AdRequest.Builder().build())
    }

    fun loadWithFallback(adInfo: ADInfo, position: Int) {
        // Native loads pass position 1; a position of zero or less cancels the request instead.
        if (position > 0) {
            // adInfo.ids must be an ArrayList, or the cast throws. The clone keeps adInfo.ids
            // unchanged.
            val list = (adInfo.ids as ArrayList<String>).clone() as MutableList<String>
            requestAd(adInfo, list, NativeRetryAction(this, adInfo, position))
        } else cancelRequest(adInfo)
    }
}
