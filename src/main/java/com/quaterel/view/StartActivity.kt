/*
 * Runs the splash screen: a 9-second progress animation plays while a splash pop ad and a banner
 * ad are requested through ADFactory. proceedToNext runs when the animation ends, or from onResume
 * when resumePending is set and showAd fails. It requests the connect ad, logs an event, and then
 * either opens LaunchActivity or, in reload mode, just finishes. The splash observer is registered
 * in onCreate and unregistered in both proceedToNext and onDestroy. The companion's JvmStatic
 * functions expose the animator, drawable, start time and pending flag to outside code.
 */
package com.quaterel.view

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.quaterel.view.vpn.HostFragment
import com.github.shadowsocks.bg.BaseService

import app.ads2.ADFactory
import app.acl.EventManager
import app.profile.PrivateAdsConfig
import app.splash.AdLoadCallback
import app.splash.AnimationEndListener
import app.splash.ClipLevelUpdateListener
import app.splash.SplashHost
import com.quaterel.R
import com.quaterel.view.home.BannerAdInfo
import com.quaterel.view.home.DisconnectAdInfo
import com.quaterel.view.home.ConnectAdInfo

class StartActivity : AppCompatActivity() {

    /**
     * When true, the end of the animation does not navigate; onResume then clears the flag and
     * tries to show the splash ad first.
     */
    var resumePending = false

    companion object {
        @JvmStatic fun getProgressAnimator(activity: StartActivity) = activity.progressAnimator
        @JvmStatic fun setProgressAnimator(activity: StartActivity, animator: ValueAnimator?) { activity.progressAnimator = animator }
        @JvmStatic fun createProgressAnimatorFor(activity: StartActivity, from: Int, to: Int, duration: Long, onFinished: () -> Unit) = activity.createProgressAnimator(from, to, duration, onFinished)
        @JvmStatic fun getProgressBackground(activity: StartActivity) = activity.proBackground
        @JvmStatic fun onProgressFinished(activity: StartActivity) = activity.proceedToNext()
        @JvmStatic fun getStartTime(activity: StartActivity) = activity.startTime
        @JvmStatic fun setResumePending(activity: StartActivity, pending: Boolean) { activity.resumePending = pending }
    }
    lateinit var  proBackground: ClipDrawable
    var progressAnimator: ValueAnimator? = null
    var startTime = 0L

    private val splashAdInfo = PrivateAdsConfig()
    private val splashAdCallback by lazy { AdLoadCallback(SplashHost(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // The observer is registered before requestAd further down, so a load result that arrives
        // quickly still reaches splashAdCallback.
        ADFactory.getInstance().popLoader.registerObserver(
            splashAdInfo.adStyle,
           splashAdCallback
        )

        startTime = System.currentTimeMillis()
        ADFactory.getInstance().bannerLoader.requestAd(BannerAdInfo())

        // 2. 找到进度条和它的 drawable
        val progressBar: ImageView = findViewById(R.id.loading)
        proBackground = progressBar.drawable as ClipDrawable

        // 3. 创建和启动动画
        val animationDuration = 9000L // 9秒
        // The span from 0 to 10000 is the full ClipDrawable level range. With the default
        // symmetric interpolator, the value is at 5000, half of the range, at 4500 ms of the 9000
        // ms run.
        progressAnimator = createProgressAnimator(0, 10000, animationDuration) {
            if (!resumePending) {
                proceedToNext()
            }

        }
        progressAnimator?.start()

        ADFactory.getInstance().popLoader.requestAd(splashAdInfo)
    }



    override fun onDestroy() {
        ADFactory.getInstance().popLoader.unregisterObserver(splashAdInfo.adStyle)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            resumePending = false
            // If showAd returns false, no ad was shown, so navigation happens here; otherwise this
            // method does not navigate.
            if (!ADFactory.getInstance().popLoader.showAd(splashAdInfo))
                proceedToNext()
        }
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    /**
     * 创建并配置 ValueAnimator 来控制 ClipDrawable 的级别。
     */
    private fun createProgressAnimator(
        fromValue: Int,
        toValue: Int,
        duration: Long,
        onFinished: () -> Unit
    ): ValueAnimator {
        return ValueAnimator.ofInt(fromValue, toValue).apply {
            this.duration = duration
            addUpdateListener(ClipLevelUpdateListener(this@StartActivity, duration, onFinished))
            addListener(AnimationEndListener(this@StartActivity, duration, onFinished))
        }
    }


    private fun proceedToNext() {
        // Unregistering first stops the splash callback from reacting to further pop-ad events
        // once this screen is leaving.
        ADFactory.getInstance().popLoader.unregisterObserver(splashAdInfo.adStyle)
        ADFactory.getInstance().popLoader.requestAd(ConnectAdInfo())
        EventManager.trackWithParam("HMbanner_ads", "Details", "show_chance")
        // When there is no mode extra, getStringExtra yields null, so this check is true:
        // LaunchActivity is started and the splash screen is closed.
        if (!isReloadMode) {
            // 1. 创建 Intent 来启动主Activity
            val mainIntent = Intent(this, LaunchActivity::class.java)
            // 2. 启动它
            startActivity(mainIntent)
            // 3. 关闭当前启动页
            finish()
        } else {
            // When HostFragment reports Connected, the disconnect ad is requested instead.
            if (HostFragment.currentState == BaseService.State.Connected) {
                ADFactory.getInstance().popLoader.requestAd(DisconnectAdInfo())
            }
            this@StartActivity.finish()
        }
    }

    private val isReloadMode get() = intent.getStringExtra("mode") == "reload"
}
