/*
 * Shows a report screen after a connect or disconnect, chosen by the "isCountConnect" intent
 * extra, with a native ad below it. onCreate reads the extras, registers a load observer on each
 * of the two ad slots, then calls refreshState. refreshState fills the texts and images and either
 * shows the slot's cached ad or requests one for the observer to show when it loads. The connected
 * report runs a ConnectTimerTask every second, and the disconnected report prints the time since
 * ProfileRegistry.lastPingTime. finish removes both observers, and onResume retries a display that
 * failed.
 */
package com.quaterel.view.count

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.quaterel.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import app.ads2.ADFactory
import app.ads2.ADInfo
import app.ads2.AdObserver
import app.ui.binding.StatusItemBinding as ActivityVcountBinding
import app.acl.EventManager
import app.acl.ProfileRegistry
import app.splash.connect.ConnectNativeAdInfo
import app.splash.connect.ConnectTimerTask
import app.splash.connect.DisconnectNativeAdInfo

import com.blankj.utilcode.util.StringUtils
import com.google.android.gms.ads.formats.UnifiedNativeAd

import java.util.Timer

// This screen's names for the views of its binding (status_item), by their roles.
private val ActivityVcountBinding.countAd get() = frameLayout
private val ActivityVcountBinding.countState get() = statusText
private val ActivityVcountBinding.countViewTitle get() = titleText
private val ActivityVcountBinding.countConnectCity get() = subtitleText
private val ActivityVcountBinding.countConnectTime get() = timeText

class VCountActivity:AppCompatActivity() {

    private var isCountConnect = false
    lateinit var dataBind:ActivityVcountBinding
    // set when a loaded ad could not be shown, so onResume tries again
    private var adShowFailed = false
    var connectTime = 0L
    private var cityName = ""
    private var iconName = ""

    /**
     * Lazy, so the Timer and its thread are created only when the connected branch of
     * refreshState, or onDestroy on that report, first touches it.
     */
    private val timeCounter: Timer by lazy {
        Timer()
    }

    private val connectAdSlot: ConnectNativeAdInfo = ConnectNativeAdInfo()
    private val disconnectAdSlot: DisconnectNativeAdInfo = DisconnectNativeAdInfo()

    /**
     * Inflated once on first use and shared by every showNativeAd call, whichever slot the ad
     * comes from.
     */
    private val nativeView: UnifiedNativeAdView by lazy {
        layoutInflater.inflate(R.layout.layout_admob_native_loading, null, false) as UnifiedNativeAdView
    }

    /**
     * The observers are dropped before the activity closes, so ads that load later are no longer
     * pushed into this activity's views. The icon click set up in onCreate leads here.
     */
    override fun finish() {
        ADFactory.getInstance().nativeLoader.removeObserver(connectAdSlot)
        ADFactory.getInstance().nativeLoader.removeObserver(disconnectAdSlot)
        super.finish()
    }

    fun refreshState() {
        if (isCountConnect) {
            EventManager.trackWithParam("con_report_ads", "Details", "show_chance")
            dataBind.badgeView.setImageResource(R.drawable.flag_connected)
            dataBind.countState.text = "Connected"
            dataBind.countViewTitle.text = "Connect Success"
            dataBind.countConnectCity.text = cityName
            dataBind.arrowView.setImageBitmap(ProfileRegistry.loadBitmap(iconName))
            // Runs with no initial delay, then once every 1000 ms on the Timer's own background
            // thread, not the main thread.
            timeCounter.schedule(ConnectTimerTask(this), 0,1000L)
            // A cached ad is shown at once. Otherwise requestAd starts a load, and the result
            // reaches the connect observer registered in onCreate.
            val cachedAd = ADFactory.getInstance().nativeLoader.getCachedAd(connectAdSlot)
            if (cachedAd != null) {
                ADFactory.getInstance().nativeLoader.showNativeAd(dataBind.countAd, nativeView, cachedAd, connectAdSlot, this)
            } else {
                ADFactory.getInstance().nativeLoader.requestAd(connectAdSlot)
            }
        } else {

            EventManager.trackWithParam("discon_report_ads", "Details", "show_chance")
            dataBind.arrowView.setImageBitmap(ProfileRegistry.loadBitmap(iconName))
            dataBind.countConnectCity.text = cityName
            dataBind.badgeView.setImageResource(R.drawable.flag_disconnected)
            dataBind.countState.text = "Disconnected"
            dataBind.countViewTitle.text = "Disconnect Success"
            val disconnectTime = System.currentTimeMillis()
            // Milliseconds from the last ping time to now.
            val duration = disconnectTime - ProfileRegistry.lastPingTime
            // days are only shown once the duration exceeds 24 hours
            val timeString = if (duration > 24 * 60 * 60 * 1000) {
                val day = StringUtils.format("%02d", duration / (24 * 60 * 60 * 1000))
                val hour = StringUtils.format("%02d", (duration / (60 * 60 * 1000)) % 24)
                val minute = StringUtils.format("%02d", (duration / 1000 / 60) % 60)
                val sec = StringUtils.format("%02d", (duration / 1000) % 60)
                "$day:$hour:$minute:$sec"
            } else {
                // Hours are not reduced modulo 24 here, so exactly 86,400,000 ms stays in this
                // branch and shows "24:00:00"; 3,725,000 ms shows "01:02:05".
                val hour = StringUtils.format("%02d", (duration / (60 * 60 * 1000)))
                val minute = StringUtils.format("%02d", (duration / 1000 / 60) % 60)
                val sec = StringUtils.format("%02d", (duration / 1000) % 60)
                "$hour:$minute:$sec"
            }
            dataBind.countConnectTime.text = timeString


            val cachedAd = ADFactory.getInstance().nativeLoader.getCachedAd(disconnectAdSlot)
            if (cachedAd != null) {
                // Same display as the connect path, plus a block that clears the ad container's
                // background.
                ADFactory.getInstance().nativeLoader.showNativeAd(dataBind.countAd, nativeView, cachedAd, disconnectAdSlot, this) {
                    dataBind.countAd.setBackgroundDrawable(null)
                }
            } else {
                ADFactory.getInstance().nativeLoader.requestAd(disconnectAdSlot)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBind = ActivityVcountBinding.inflate(layoutInflater)
        setContentView(dataBind.root)
        // Missing extras fall back to false and empty strings, so with no extras the disconnected
        // report is shown with an empty city.
        isCountConnect = intent.extras?.getBoolean("isCountConnect", false)?:false
        cityName = intent.extras?.getString("sevName", "")?:""
        iconName = intent.extras?.getString("sevIcon", "")?:""
        dataBind.iconView.setOnClickListener {
            finish()
        }
        // Both observers are registered before refreshState runs, so an ad that refreshState
        // requests can be handed to them once it loads.
        ADFactory.getInstance().nativeLoader.addObserver(connectAdSlot, object:
            AdObserver<UnifiedNativeAd> {
            override fun onAdLoaded(adInfo: ADInfo, adItem: UnifiedNativeAd) {
                // showNativeAd reports success as a Boolean. On false the flag makes onResume try
                // again; on true the container's background is cleared.
                if (!ADFactory.getInstance().nativeLoader.showNativeAd(dataBind.countAd, nativeView, adItem, adInfo, this@VCountActivity)) {
                    adShowFailed = true
                } else {
                    dataBind.countAd.setBackgroundDrawable(null)
                }

            }

            override fun onAdClosed(adInfo: ADInfo) {

            }

            override fun onAdCancelled(adInfo: ADInfo) {

            }

            override fun onAdClicked(adInfo: ADInfo) {

            }
        })

        ADFactory.getInstance().nativeLoader.addObserver(disconnectAdSlot, object:
            AdObserver<UnifiedNativeAd> {
            override fun onAdLoaded(adInfo: ADInfo, adItem: UnifiedNativeAd) {
                // Handled the same way as in the connect observer above.
                if (!ADFactory.getInstance().nativeLoader.showNativeAd(dataBind.countAd, nativeView, adItem, adInfo, this@VCountActivity)) {
                    adShowFailed = true
                } else {
                    dataBind.countAd.setBackgroundDrawable(null)
                }

            }

            override fun onAdClosed(adInfo: ADInfo) {

            }

            override fun onAdCancelled(adInfo: ADInfo) {

            }

            override fun onAdClicked(adInfo: ADInfo) {

            }
        })
        refreshState()
    }

    override fun onDestroy() {
        // The count runs only on the connected report, which created the timer.
        if (isCountConnect) timeCounter.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        if (adShowFailed) {
            adShowFailed = false
            // adShowFailed is cleared first so each failure triggers one retry, and the retry only uses
            // the connect slot's cached ad.
            val cachedAd = ADFactory.getInstance().nativeLoader.getCachedAd(connectAdSlot)
            // With no cached ad nothing is shown, and because the flag is already cleared, no
            // further retry happens until another display fails.
            if (cachedAd != null) {
                ADFactory.getInstance().nativeLoader.showNativeAd(dataBind.countAd, nativeView, cachedAd, connectAdSlot, this)
            }
        }
        super.onResume()
    }

}
