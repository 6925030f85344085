/*
 * Lets the user choose between the "all" and "custom-rules" mode values kept in the router's mode
 * LiveData, and edit a hosts text that is saved when leaving. setupViews registers ad observers
 * and requests a banner and a close ad, then syncs two switches with the stored mode.
 * BannerAdListener and onResume share the pendingBannerLoad flag to retry a banner that could not
 * be shown. Back goes through onBackPressed: the text is saved, the close ad is tried, and
 * CloseAdListener finishes the screen when that ad closes, which also unregisters both observers.
 */
package com.quaterel.view.protocol

import android.os.Bundle
import app.ads2.ADFactory
import app.ads2.ADInfo
import app.ads2.AdObserver
import app.acl.EventManager
import app.acl.ProfileRegistry
import app.ui.binding.ConfigFormBinding as ActivityModeSelectBinding
import app.splash.vmode.BannerVmodeAdInfo
import app.splash.vmode.RehomeVmodeAdInfo
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

// This screen's names for the views of its binding (config_form), by their roles.
private val ActivityModeSelectBinding.modeBannerParent get() = frameLayout
private val ActivityModeSelectBinding.modeAll get() = enableSwitch
private val ActivityModeSelectBinding.modeBypass get() = notifySwitch
private val ActivityModeSelectBinding.modeBypassInput get() = nameEdit

class ModeSelectActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityModeSelectBinding
    private val bannerAdInfo: ADInfo = BannerVmodeAdInfo()
    private val closeAdInfo: ADInfo = RehomeVmodeAdInfo()
    /**
     * Set when a loaded banner could not be shown; onResume retries from the cache and clears it
     * only once a show call is made.
     */
    private var pendingBannerLoad = false
    private val bannerListener = BannerAdListener()
    private val closeListener = CloseAdListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventManager.trackWithParam("vmode_page", "Details", "show_page")
        viewBinding = ActivityModeSelectBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        if (pendingBannerLoad) {
            val bannerAd = ADFactory.getInstance().bannerLoader.getCachedAd(bannerAdInfo)
            if (bannerAd != null) {
                ADFactory.getInstance().bannerLoader.showAd(viewBinding.modeBannerParent, bannerAd, bannerAdInfo, this)
                pendingBannerLoad = false
            }
        }
    }

    /**
     * Drop the observers registered in setupViews, so the loaders stop calling back into
     * this closing activity.
     */
    override fun finish() {
        ADFactory.getInstance().popLoader.unregisterObserver(closeAdInfo.adStyle)
        ADFactory.getInstance().bannerLoader.unregisterObserver(bannerAdInfo.adStyle)
        // Shown on every finish, including the one triggered by the close ad closing.
        ToastUtils.showShort("The configuration will take effect after the next connection")
        super.finish()
    }

    fun setupViews() {
        EventManager.trackWithParam("vmode_banner_ads", "Details", "show_chance")

        // Observers are registered before the requests below, so an ad loaded by those requests
        // can reach the listeners.
        ADFactory.getInstance().popLoader.registerObserver(closeAdInfo.adStyle, closeListener)
        ADFactory.getInstance().bannerLoader.registerObserver(bannerAdInfo.adStyle, bannerListener)

        ADFactory.getInstance().popLoader.requestAd(closeAdInfo)
        // A cached banner is shown at once; otherwise a request is made and BannerAdListener shows
        // the ad when it loads.
        val cachedAd = ADFactory.getInstance().bannerLoader.getCachedAd(bannerAdInfo)
        if (cachedAd != null) {
            ADFactory.getInstance().bannerLoader.showAd(viewBinding
                .modeBannerParent, cachedAd, bannerAdInfo, this)
        } else {
            ADFactory.getInstance().bannerLoader.requestAd(bannerAdInfo)
        }

        // Any other value, including null, leaves both switches at their layout state.
        when (ProfileRegistry.router.getModeLiveData().value) {
            "custom-rules" -> {
                viewBinding.modeBypass.isChecked = true
                viewBinding.modeAll.isChecked = false
                viewBinding.modeBypassInput.isEnabled = true
            }
            "all" -> {
                viewBinding.modeAll.isChecked = true
                viewBinding.modeBypass.isChecked = false
                viewBinding.modeBypassInput.isEnabled = false
            }
        }

        val bypassWebsites = ProfileRegistry.router.getHostsText()
        if (bypassWebsites.isNotEmpty()) {
            // Inserted at position 0, ahead of any text the field already holds.
            viewBinding.modeBypassInput.editableText.insert(0, bypassWebsites)
        }

        // The two switches stay mutually exclusive. Checking modeBypass sets modeAll to false, and
        // modeAll's listener then sets modeBypass to true; it is already true, so no further
        // change event fires and the calls end. Unchecking one rechecks the other, so one is
        // always on.
        viewBinding.modeBypass.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.modeBypassInput.isEnabled = true
                viewBinding.modeBypassInput.isSelected = true
                viewBinding.modeBypassInput.requestFocus()
                viewBinding.modeAll.isChecked = false
                // The mode is written only from the checked branch; the unchecked branch leaves
                // the write to the other switch's listener.
                ProfileRegistry.router.getModeLiveData().value = "custom-rules"
                EventManager.track("vmode_domain_activa")
            } else {
                viewBinding.modeAll.isChecked = true
            }
            LogUtils.dTag("MODE", "modeBypass $isChecked")
        }
        viewBinding.modeAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.modeBypassInput.isEnabled = false
                viewBinding.modeBypass.isChecked = false
                ProfileRegistry.router.getModeLiveData().value = "all"
            } else {
                viewBinding.modeBypass.isChecked = true
            }
            LogUtils.dTag("MODE", "modeAll $isChecked")
        }

        // The icon goes through onBackPressed, so the text is saved and the close ad gets its
        // chance, as with the system back.
        viewBinding.iconView.setOnClickListener { onBackPressed() }
    }

    fun saveBypassInput() {
        // The text is stored as typed, including when empty.
        ProfileRegistry.router.setHostsText(viewBinding.modeBypassInput.editableText.toString())
    }

    override fun onBackPressed() {
        saveBypassInput()
        // If no close ad is shown, back proceeds normally. If one is shown, the content is cleared
        // and the screen stays open until onAdClosed calls finish.
        if (!ADFactory.getInstance().popLoader.showAd(closeAdInfo)) {
            super.onBackPressed()
        } else {
            viewBinding.root.removeAllViews()
        }
    }

    private inner class BannerAdListener : AdObserver<AdView> {
        override fun onAdLoaded(adInfo: ADInfo, adItem: AdView) {
            // A false result means the banner was not shown, so onResume tries again from the
            // cache.
            if (!ADFactory.getInstance().bannerLoader.showAd(viewBinding
                    .modeBannerParent, adItem, bannerAdInfo, this@ModeSelectActivity)) {
                pendingBannerLoad = true
            }
        }

        /**
         * Banner cancel, close and click events need no handling here.
         */
        override fun onAdCancelled(adInfo: ADInfo) = Unit
        override fun onAdClosed(adInfo: ADInfo) = Unit
        override fun onAdClicked(adInfo: ADInfo) = Unit
    }

    private inner class CloseAdListener : AdObserver<InterstitialAd> {
        /**
         * The close ad's closing, which the loader reports here, ends this screen.
         */
        override fun onAdClosed(adInfo: ADInfo) {
            finish()
        }

        /**
         * Only the close event matters for the close ad.
         */
        override fun onAdCancelled(adInfo: ADInfo) = Unit
        override fun onAdClicked(adInfo: ADInfo) = Unit
        override fun onAdLoaded(adInfo: ADInfo, adItem: InterstitialAd) = Unit
    }
}
