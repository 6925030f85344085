/*
 * Drives the home VPN screen. A switch starts or stops the shadowsocks service through Core, and
 * an interstitial ad is shown around each transition, with a countdown that proceeds anyway if no
 * ad arrives. A tap runs onSwitchClicked, then requestVpnPermission (and onActivityResult if
 * asked), then toggleConnection. That either sets Connecting and calls connectWithProfile, or
 * opens the disconnect dialog that leads to performStop. Ad observers registered in onCreate share
 * the start timestamps, adTimedOut, timeoutTimer and the companion's currentState to decide when
 * to start or stop the service and navigate to the count screen. The bound service reports back
 * through stateChanged, which writes currentState and repaints the switch, ring and status text.
 */
package com.quaterel.view.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.VpnService
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quaterel.R
import app.ads2.ADFactory
import app.ads2.ADInfo
import app.ads2.AdObserver
import app.acl.ProfileRegistry as ChannelDataHolder
import app.acl.EventManager
import app.splash.DialogConfig
import app.splash.connect.ConnectNativeAdInfo
import com.quaterel.view.home.AdShowRunnable
import com.quaterel.view.home.BannerAdInfo
import com.quaterel.view.home.ChannelDialogIcons
import app.core.view.vpn.ProfileSelectEvent as ChannelEvent
import com.quaterel.view.home.ChannelSwitchListener
import com.quaterel.view.home.ConnectAdInfo
import com.quaterel.view.home.ConnectRetryRunnable
import com.quaterel.view.home.DialogIcons
import com.quaterel.view.home.DisconnectAdInfo
import com.quaterel.view.home.DisconnectDialogListener
import com.quaterel.view.home.ProtocolSelectListener
import com.quaterel.view.home.TimeOutComparator
import app.splash.vmode.ProtocolSelectView as ProtocolPopSelect
import app.splash.vmode.isServiceConnected
import com.blankj.utilcode.util.ToastUtils
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the ShadowsocksConnection.Callback for its own connection. stateChanged,
 * onServiceConnected and onServiceDisconnected are reached both from the bound service and from
 * direct calls inside this class.
 */
class HostFragment : Fragment(), ShadowsocksConnection.Callback {
    companion object {
        /**
         * Kept in the companion, so every instance shares it. It is written only by stateChanged,
         * and every user entry point checks it for Connecting to refuse input while a connect is
         * in progress.
         */
        var currentState: BaseService.State = BaseService.State.Idle

        /**
         * Shown by each click path that bails out because currentState is Connecting.
         */
        fun showBusyToast() {
            ToastUtils.showShort("Not operable while connecting")
        }
    }

    private var statusText: TextView? = null
    private var rootView: View? = null
    private var viewInitialized = false
    /**
     * Set in toggleConnection before the connect ad is requested. connectAdListener measures
     * elapsed time from it to hold a 2500 ms minimum before starting.
     */
    private var connectStartTime = 0L
    /**
     * Set in performStop. disconnectAfterDelay measures from it to hold a 2000 ms minimum before
     * stopping.
     */
    private var stopStartTime = 0L
    private var bannerShowFailed = false
    /**
     * Set to true by either countdown's onFinish and reset to false by loadConnectAd and
     * loadDisconnectAd. Every ad callback that could start or stop the service returns early while
     * it is true, so a late ad cannot repeat the action the timer already took.
     */
    private var adTimedOut = false
    /**
     * One slot holds both the 6000 ms connect countdown and the 5000 ms disconnect countdown. Each
     * assignment replaces the reference held here.
     */
    private var timeoutTimer: CountDownTimer? = null
    /**
     * Every delayed step is posted on this main-looper handler, so onDetach can drop all of them
     * with a single removeCallbacksAndMessages(null).
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built on first access, which needs requireActivity(), so that first access must happen while
     * attached. The dialog is built once and reused afterwards, with DisconnectDialogListener as
     * its positive action.
     */
    private val disconnectDialog by lazy {
        val dialog = DialogConfig()
        dialog.setMessage(getString(R.string.aprivate_disconnect_message))
        dialog.setIconRes(R.mipmap.iv_disconnect)
        dialog.setPositiveText(getString(com.github.shadowsocks.plugin.R.string.no))
        dialog.setNegativeText(getString(com.github.shadowsocks.plugin.R.string.yes))
        dialog.setStyle(DialogIcons)
        dialog.setPositiveAction(DisconnectDialogListener(this))
        dialog.createDialog(requireActivity())
    }

    /**
     * Assigned in bindService. unbindService checks isInitialized before disconnecting.
     */
    private lateinit var connection: ShadowsocksConnection
    private var vpnSwitcher: VpnSwitcher? = null
    private lateinit var outLine: ImageView
    private lateinit var outLineAnim: LottieAnimationView
    private lateinit var signalIcon: ImageView
    private lateinit var protoSelectView: TextView
    private lateinit var modeSelectBtn: TextView
    private lateinit var bannerADParent: FrameLayout
    /**
     * Lazy because it captures protoSelectView, which only exists after initViews has run.
     */
    private val protocolSelector by lazy {
        ProtocolPopSelect(requireActivity(), protoSelectView, ProtocolSelectListener(this))
    }

    private val connectAdInfo = ConnectAdInfo()
    private val bannerAdInfo = BannerAdInfo()

    /**
     * Registered for bannerAdInfo.adStyle in onCreate. onStart separately shows a banner that was
     * already cached.
     */
    private val bannerAdListener = object : AdObserver<AdView> {
        override fun onAdLoaded(ad: ADInfo, banner: AdView) {
            // If the banner cannot be shown, bannerShowFailed is recorded. On success the
            // placeholder background of the container is removed.
            if (!showBanner(banner, ad)) bannerShowFailed = true
            else bannerADParent.background = null
        }
        override fun onAdCancelled(ad: ADInfo) {}
        override fun onAdClosed(ad: ADInfo) {}
        override fun onAdClicked(ad: ADInfo) {}
    }

    /**
     * Connect ad callbacks act only while currentState is Connecting and the 6000 ms countdown has
     * not fired.
     */
    private val connectAdListener = object : AdObserver<InterstitialAd> {
        override fun onAdCancelled(ad: ADInfo) {
            // When the ad fails, the service still starts, but not sooner than 2500 ms after
            // connectStartTime. For example, if it fails at 1000 ms, ConnectRetryRunnable is
            // posted 1500 ms later; if it fails at 3000 ms, the service starts and navigation
            // follows at once.
            if (currentState == BaseService.State.Connecting && !adTimedOut) {
                LogUtils.dTag("AD_TAG", "onADFailed connectionObserver")
                timeoutTimer?.cancel()
                val elapsed = System.currentTimeMillis() - connectStartTime
                if (elapsed < 2500L) handler.postDelayed(ConnectRetryRunnable(this@HostFragment), 2500L - elapsed)
                else {
                    startVpnService()
                    navigateToConnected()
                }
            }
        }
        // The service was already started when the ad was shown, so closing it only navigates,
        // with no extra delay.
        override fun onAdClosed(ad: ADInfo) {
            navigateToConnected(false)
        }
        override fun onAdLoaded(ad: ADInfo, data: InterstitialAd) {
            // This is the same 2500 ms floor as onAdCancelled, and it is also ignored once adTimedOut
            // is set. Cancelling the timer first keeps it from starting the VPN a second time.
            if (currentState == BaseService.State.Connecting && !adTimedOut) {
                timeoutTimer?.cancel()
                val elapsed = System.currentTimeMillis() - connectStartTime
                if (elapsed < 2500L) {
                    handler.postDelayed(AdShowRunnable(this@HostFragment, ad), 2500L - elapsed)
                } else {
                    showConnectAd(ad)
                }
            }
        }
        override fun onAdClicked(ad: ADInfo) {}
    }

    /**
     * Shared by the switch click and stopAndRestart.
     */
    fun onSwitchClicked() {
        if (currentState == BaseService.State.Connecting) {
            showBusyToast()
            return
        }
        requestVpnPermission()
    }

    /**
     * Runs on every onViewCreated, and unbindService undoes it in onDestroyView. The EventBus
     * registration is what delivers channelUpdate.
     */
    fun bindService() {
        EventBus.getDefault().register(this)
        connection = ShadowsocksConnection(Handler(Looper.getMainLooper()), true)
        connection.connect(requireContext(), this)
    }

    /**
     * Runs once per retained rootView because viewInitialized guards it. Every navigation and
     * selection click here refuses while Connecting.
     */
    fun initViews(view: View) {
        view.findViewById<View>(R.id.iv_server_list)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (currentState == BaseService.State.Connecting) {
                        showBusyToast()
                        return
                    }
                    EventManager.track("scr_serve_list_show")
                    NavHostFragment.findNavController(this@HostFragment).navigate(R.id.profiles_fragment)
                }
            })

        statusText = view.findViewById(R.id.tv_connect_status)
        outLineAnim = view.findViewById(R.id.out_anim_ring)
        vpnSwitcher = view.findViewById(R.id.vpn_switcher)
        outLine = view.findViewById(R.id.out_ring)
        signalIcon = view.findViewById(R.id.channel_signal)
        modeSelectBtn = view.findViewById(R.id.host_mode_select)
        modeSelectBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (currentState == BaseService.State.Connecting) {
                    showBusyToast()
                    return
                }
                EventManager.trackWithParam("vmode_page", "Details", "click_home")
                NavHostFragment.findNavController(this@HostFragment).navigate(R.id.mode_select_fragment)
            }
        })

        vpnSwitcher?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onSwitchClicked()
            }
        })
        bannerADParent = view.findViewById(R.id.home_banner_parent)
        protoSelectView = view.findViewById(R.id.home_protocal)
        protoSelectView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (currentState == BaseService.State.Connecting) {
                    showBusyToast()
                    return
                }
                protocolSelector.showAtIndex(ChannelDataHolder.udpDnsMode)
            }
        })
        // signalIcon is assigned above, and updateProfileView needs it.
        updateProfileView(ChannelDataHolder.selectedProfile)
        // The observer is tied to the activity's lifecycle, not this view's. Mode values other
        // than the two listed leave the button text unchanged.
        ChannelDataHolder.router.getModeLiveData().observe(requireActivity(), object : Observer<String> {
            override fun onChanged(mode: String?) {
                when (mode) {
                    "all" -> modeSelectBtn.setText(R.string.global)
                    "custom-rules" -> modeSelectBtn.setText(R.string.abroad)
                }
            }
        })
    }

    /**
     * Posts the navigation 300 ms later, or immediately when showDelay is false. isDetached is
     * checked when the post runs, not when it is scheduled. The bundle carries the currently
     * selected profile with isCountConnect true.
     */
    fun navigateToConnected(showDelay: Boolean = true) {
        handler.postDelayed({
            if (isDetached) return@postDelayed
            val navController = Navigation.findNavController(requireActivity(), R.id.nav_fragment)
            val bundle = Bundle()
            bundle.putBoolean("isCountConnect", true)
            bundle.putString("sevIcon", ChannelDataHolder.selectedProfile.iconName)
            bundle.putString("sevName", ChannelDataHolder.selectedProfile.name)
            navController.navigate(R.id.action_to_vpn_count, bundle)
        }, if (showDelay) 300L else 0L)
    }

    /**
     * Same as navigateToConnected but shows defaultProfile, which startVpnService last set, with
     * isCountConnect false. Any exception from navigation is swallowed.
     */
    fun navigateToDisconnected(showDelay: Boolean = true) {
        handler.postDelayed({
            if (isDetached) return@postDelayed
            try {
                val navController = Navigation.findNavController(requireActivity(), R.id.nav_fragment)
                val bundle = Bundle()
                bundle.putBoolean("isCountConnect", false)
                bundle.putString("sevIcon", ChannelDataHolder.defaultProfile.iconName)
                bundle.putString("sevName", ChannelDataHolder.defaultProfile.name)
                navController.navigate(R.id.action_to_vpn_count, bundle)
            } catch (e: Exception) {
            }
        }, if (showDelay) 300L else 0L)
    }

    /**
     * Switches Core's profile and applies its settings before any ad logic. With a cached connect
     * ad, the ad is shown after 3000 ms: if showing fails, the state goes back to Idle without
     * starting; if it succeeds, the service starts and pings run. Without a cached ad, a 6000 ms
     * countdown runs while an ad is requested, and connectAdListener or the countdown decides what
     * happens.
     */
    fun connectWithProfile(profile: Profile) {
        Core.switchProfile(profile.id)
        ChannelDataHolder.applyProfileSettings(profile)
        if (isConnectAdReady()) {
            handler.postDelayed({
                if (!ADFactory.getInstance().getPopLoader().showAd(connectAdInfo)) {
                    stateChanged(BaseService.State.Idle, null, null)
                } else {
                    startVpnService()
                    ChannelDataHolder.pingAll()
                }
            }, 3000L)
        } else {
            // Connects anyway if no connect ad arrives in time
            timeoutTimer = object : CountDownTimer(6000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}
                // adTimedOut is set first so any ad callback arriving after this point is ignored.
                override fun onFinish() {
                    adTimedOut = true
                    startVpnService()
                    LogUtils.dTag("AD_TAG", "Time out")
                    navigateToConnected()
                }
            }
            timeoutTimer?.start()
            loadConnectAd()
        }
    }

    private val disconnectAdInfo = DisconnectAdInfo()

    /**
     * Disconnect ad callbacks act only while currentState is Stopping and the 5000 ms countdown
     * has not fired.
     */
    private val disconnectAdListener = object : AdObserver<InterstitialAd> {
        // If the app is in the background when the ad loads, the state returns to Connected and
        // the service is not stopped.
        override fun onAdLoaded(ad: ADInfo, data: InterstitialAd) {
            if (currentState != BaseService.State.Stopping || adTimedOut) return
            timeoutTimer?.cancel()
            if (AppUtils.isAppForeground()) showDisconnectAd(ad)
            else stateChanged(BaseService.State.Connected, null, null)
        }
        // When the ad fails, the service still stops, after the 2000 ms minimum, and the screen
        // navigates.
        override fun onAdCancelled(ad: ADInfo) {
            if (currentState == BaseService.State.Stopping && !adTimedOut) disconnectAfterDelay(true)
        }
        // The service was stopped when the ad was shown, so closing it only navigates.
        override fun onAdClosed(ad: ADInfo) {
            navigateToDisconnected(false)
        }
        override fun onAdClicked(ad: ADInfo) {}
    }

    /**
     * Sets Stopping first, because the disconnect listener and timer only act in that state. It
     * then records stopStartTime. With no cached ad, it starts a 5000 ms countdown and requests
     * one.
     */
    fun performStop() {
        stateChanged(BaseService.State.Stopping, null, null)
        EventManager.trackWithParam("disconnected_ads", "Details", "show_chance")
        val cached = ADFactory.getInstance().getPopLoader().getCachedAd(disconnectAdInfo)
        stopStartTime = System.currentTimeMillis()
        // A cached disconnect ad is shown after 1000 ms. If it fails to show, AppUtils.isAppForeground() decides
        // between stopping anyway and returning to Connected without stopping.
        if (cached != null) {
            handler.postDelayed({
                if (!ADFactory.getInstance().getPopLoader().showAd(disconnectAdInfo)) {
                    if (!AppUtils.isAppForeground()) {
                        stateChanged(BaseService.State.Connected, null, null)
                    } else {
                        stopVpnWithLog()
                    }
                } else {
                    stopVpnWithLog()
                }
            }, 1000L)
            return
        }
        startDisconnectTimer()
        loadDisconnectAd()
    }

    /**
     * If no disconnect ad callback cancels it within 5000 ms, the service is stopped and the
     * screen navigates.
     */
    fun startDisconnectTimer() {
        // Disconnects anyway if no disconnect ad arrives in time
        timeoutTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                adTimedOut = true
                stopVpnWithLog()
                navigateToDisconnected()
            }
        }
        timeoutTimer?.start()
    }

    /**
     * adTimedOut is cleared before the request so a timeout from an earlier round does not silence
     * this round's callbacks.
     */
    fun loadDisconnectAd() {
        adTimedOut = false
        ADFactory.getInstance().getPopLoader().requestAd(disconnectAdInfo)
    }

    /**
     * Cancels the countdown, then stops no sooner than 2000 ms after stopStartTime. For example,
     * an elapsed time of 500 ms means stopping 1500 ms later. navigate is false when an ad is on
     * screen, because its onAdClosed navigates.
     */
    fun disconnectAfterDelay(navigate: Boolean = true) {
        timeoutTimer?.cancel()
        val elapsed = System.currentTimeMillis() - stopStartTime
        if (elapsed < 2000L) {
            handler.postDelayed({
                stopVpnWithLog()
                if (navigate) navigateToDisconnected()
            }, 2000L - elapsed)
        } else {
            stopVpnWithLog()
            if (navigate) navigateToDisconnected()
        }
    }

    // Picks randomly among the two fastest responding servers, or any server if none responded
    fun pickBestProfile(): Profile {
        // The pool is the profiles whose ids are in profileIds, or createDefaultProfiles() when
        // none match.
        val profiles = ChannelDataHolder.profiles
            .filter { ChannelDataHolder.profileIds.contains(it.id) }
            .ifEmpty { ChannelDataHolder.createDefaultProfiles() }
        // Only timeOut values from 1 to 998 count as measured. For example, timeouts of 120, 0,
        // 999 and 80 leave 120 and 80 as candidates.
        val valid = profiles.filter { it.timeOut in 1..998 }
        return if (valid.isEmpty()) {
            profiles.random().also {
                LogUtils.dTag("SM", "rst :" + it.id + " sname:" + it.name)
            }
        } else {
            // After sorting with TimeOutComparator, the pick is random among the first two
            // entries. With one or two candidates, any of them can be picked.
            val sorted = valid.sortedWith(TimeOutComparator())
            if (sorted.size > 2) {
                sorted.subList(0, 2).random().also {
                    LogUtils.dTag("SM", "rst :" + it.id + " sname:" + it.name + " " + it.timeOut)
                }
            } else {
                sorted.random().also {
                    LogUtils.dTag("SM", "rst :" + it.id + " sname:" + it.name + it.timeOut)
                }
            }
        }
    }

    /**
     * True only when the pop loader already holds a cached ad for connectAdInfo.
     */
    fun isConnectAdReady(): Boolean = ADFactory.getInstance().getPopLoader().getCachedAd(connectAdInfo) != null

    /**
     * Re-checks Connecting because the state may have changed during a delayed post. If showing
     * fails, the countdown is cancelled and the state returns to Idle without starting. On success
     * the service starts, and navigation is left to onAdClosed.
     */
    fun showConnectAd(ad: ADInfo) {
        if (currentState != BaseService.State.Connecting) return
        if (!ADFactory.getInstance().getPopLoader().showAd(ad)) {
            timeoutTimer!!.cancel()
            stateChanged(BaseService.State.Idle, null, null)
        } else {
            startVpnService()
        }
    }

    /**
     * Either way the service stops after the 2000 ms minimum. Navigation happens here only when
     * the ad failed to show; otherwise onAdClosed navigates.
     */
    fun showDisconnectAd(ad: ADInfo) {
        if (!ADFactory.getInstance().getPopLoader().showAd(ad)) disconnectAfterDelay()
        else disconnectAfterDelay(false)
    }

    /**
     * Unregisters the three observers registered in onCreate, one per adStyle. This keeps their
     * lifetime matched to the fragment, not to its view.
     */
    override fun onDestroy() {
        ADFactory.getInstance().getPopLoader().unregisterObserver(connectAdInfo.adStyle)
        ADFactory.getInstance().getBannerLoader().unregisterObserver(bannerAdInfo.adStyle)
        ADFactory.getInstance().getPopLoader().unregisterObserver(disconnectAdInfo.adStyle)
        super.onDestroy()
    }

    /**
     * Registered before any view exists, so ad events can arrive before initViews has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADFactory.getInstance().getPopLoader().registerObserver(connectAdInfo.adStyle, connectAdListener)
        ADFactory.getInstance().getBannerLoader().registerObserver(bannerAdInfo.adStyle, bannerAdListener)
        ADFactory.getInstance().getPopLoader().registerObserver(disconnectAdInfo.adStyle, disconnectAdListener)
    }

    /**
     * isServiceConnected is a shared flag from the vmode package and is cleared again in
     * onServiceDisconnected.
     */
    override fun onServiceConnected(service: IShadowsocksService) {
        LogUtils.dTag("TEST", service)
        isServiceConnected = true
    }

    /**
     * The request code must match the 1002 that requestVpnPermission uses. A granted permission
     * continues straight into toggleConnection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val REQUEST_VPN_PERMISSION = 1002
        if (requestCode == REQUEST_VPN_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) toggleConnection()
            else ToastUtils.showShort(R.string.permission_denied)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * VpnService.prepare returns null when the app already holds VPN consent, so the toggle can
     * run at once. Otherwise the system consent screen is launched.
     */
    fun requestVpnPermission() {
        val intent = VpnService.prepare(requireActivity())
        val REQUEST_VPN_PERMISSION = 1002
        if (intent == null) toggleConnection()
        else startActivityForResult(intent, REQUEST_VPN_PERMISSION)
    }

    /**
     * From Idle or Stopped it enters Connecting, records connectStartTime, requests a native ad
     * and connects. An id of -1 means no fixed server, so pickBestProfile chooses one. From
     * Connected it asks for confirmation, and in Connecting or Stopping it does nothing.
     */
    fun toggleConnection() {
        if (currentState == BaseService.State.Idle || currentState == BaseService.State.Stopped) {
            stateChanged(BaseService.State.Connecting, null, null)
            EventManager.track("switch_click_on")
            connectStartTime = System.currentTimeMillis()
            ADFactory.getInstance().getNativeLoader().requestAd(ConnectNativeAdInfo())
            EventManager.trackWithParam("connected_ads", "Details", "show_chance")
            if (ChannelDataHolder.selectedProfile.id == -1L) {
                connectWithProfile(pickBestProfile())
            } else {
                connectWithProfile(ChannelDataHolder.selectedProfile)
            }
        } else if (currentState == BaseService.State.Connected) {
            disconnectDialog.show()
        }
    }

    /**
     * Delivered on the main thread by EventBus. While Connected, the change is confirmed through a
     * dialog handled by ChannelSwitchListener. Otherwise the profile is selected, shown and
     * connected through the permission path, which only connects from Idle or Stopped. Either
     * branch records the tracking event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun channelUpdate(event: ChannelEvent) {
        if (currentState == BaseService.State.Connected) {
            val dialog = DialogConfig()
            dialog.setMessage(getString(R.string.aprivate_disconnect_message))
            dialog.setIconRes(R.mipmap.iv_disconnect)
            dialog.setPositiveText(getString(com.github.shadowsocks.plugin.R.string.no))
            dialog.setNegativeText(getString(com.github.shadowsocks.plugin.R.string.yes))
            dialog.setStyle(ChannelDialogIcons)
            dialog.setPositiveAction(ChannelSwitchListener(this, event))
            dialog.createDialog(requireActivity()).show()
        } else {
            val profile = event.profile
            ChannelDataHolder.selectedProfile = profile
            updateProfileView(profile)
            requestVpnPermission()
        }
        EventManager.track("scr_serve_list_click_serve")
    }

    override fun onServiceDisconnected() {
        LogUtils.dTag("TEST", "filed")
        isServiceConnected = false
    }

    /**
     * Drops all pending posts and the active countdown so no queued navigation or service call
     * runs after detaching.
     */
    override fun onDetach() {
        handler.removeCallbacksAndMessages(null)
        timeoutTimer?.cancel()
        super.onDetach()
    }

    /**
     * The inflated view is kept and returned again when the view is recreated, which is why
     * initViews is guarded to run once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vpn_connect, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.dTag("TEST", "onDestroyView")
        unbindService()
    }

    /**
     * bannerADParent exists here because onViewCreated has already run initViews. A cached banner
     * is shown directly, and the placeholder background is cleared.
     */
    override fun onStart() {
        super.onStart()
        val cached = ADFactory.getInstance().getBannerLoader().getCachedAd(bannerAdInfo)
        if (cached != null) {
            showBanner(cached, bannerAdInfo)
            bannerADParent.background = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewInitialized) {
            initViews(rootView!!)
            LogUtils.dTag("TEST", "onViewCreated")
            viewInitialized = true
        }
        bindService()
    }

    /**
     * Paired with bindService on every view creation. The connection is disconnected only if
     * bindService assigned it.
     */
    fun unbindService() {
        EventBus.getDefault().unregister(this)
        if (::connection.isInitialized) connection.disconnect(requireContext())
    }

    /**
     * A latency above 300 gives red and anything else gives green: 300 is green, 301 is red.
     */
    fun signalColor(latency: Int): Int {
        return if (latency > 300) requireActivity().resources.getColor(R.color.aprivate_signal_red)
        else requireActivity().resources.getColor(R.color.aprivate_signal_green)
    }

    /**
     * An id of -1 shows a generic icon and hides the signal. Any other profile shows its bitmap
     * and a signal icon tinted by signalColor(timeOut).
     */
    fun updateProfileView(profile: Profile) {
        if (profile.id == -1L) {
            rootView?.findViewById<ImageView>(R.id.server_icon)?.setImageResource(R.drawable.baseline_travel_explore_24)
            signalIcon.visibility = View.GONE
        } else {
            rootView?.findViewById<ImageView>(R.id.server_icon)?.setImageBitmap(ChannelDataHolder.loadBitmap(profile.iconName))
            signalIcon.visibility = View.VISIBLE
            val signalDrawable = requireActivity().getDrawable(R.drawable.ic_signal)
            signalDrawable?.setColorFilter(PorterDuffColorFilter(signalColor(profile.timeOut), PorterDuff.Mode.SRC_IN))
            signalIcon.setImageDrawable(signalDrawable)
        }
        rootView?.findViewById<TextView>(R.id.server_name)?.text = profile.name
    }

    /**
     * Stores the mode and labels it; values outside 0 to 3 are labelled SMART. Changing it while
     * Connected triggers a reconnect.
     */
    fun setProtocol(mode: Int) {
        ChannelDataHolder.udpDnsMode = mode
        val name = when (mode) {
            0 -> "SMART"
            1 -> "TCP"
            2 -> "UDP"
            3 -> "HTTPS"
            else -> "SMART"
        }
        protoSelectView.setText(name)
        if (currentState == BaseService.State.Connected) stopAndRestart()
    }

    /**
     * When Connected, it stops and then calls onSwitchClicked 200 ms later. toggleConnection
     * reconnects only if stateChanged has reported Idle or Stopped by then, and still shows the
     * disconnect dialog if the state is Connected.
     */
    fun stopAndRestart() {
        if (currentState == BaseService.State.Connected) {
            stopVpnService()
            handler.postDelayed({ onSwitchClicked() }, 200L)
        } else {
            onSwitchClicked()
        }
    }

    fun stopVpnWithLog() {
        EventManager.track("switch_click_off")
        stopVpnService()
    }

    fun stopVpnService() {
        Core.stopService()
    }

    /**
     * Records lastPingTime and copies selectedProfile into defaultProfile, which
     * navigateToDisconnected later displays.
     */
    fun startVpnService() {
        Core.startService()
        ChannelDataHolder.lastPingTime = System.currentTimeMillis()
        ChannelDataHolder.defaultProfile = ChannelDataHolder.selectedProfile
    }

    fun showBanner(banner: AdView, ad: ADInfo): Boolean {
        return ADFactory.getInstance().getBannerLoader().showAd(bannerADParent, banner, ad, requireActivity())
    }

    fun loadConnectAd() {
        adTimedOut = false
        ADFactory.getInstance().getPopLoader().requestAd(connectAdInfo)
    }

    /**
     * Writes the shared currentState before touching the UI, so checks made afterwards see the new
     * state. Idle and Stopped render the same. The views used here come from initViews, which
     * onViewCreated runs before bindService.
     */
    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        currentState = state
        when (state) {
            BaseService.State.Idle -> {
                vpnSwitcher?.setState("OFF")
                outLineAnim.cancelAnimation()
                outLineAnim.visibility = View.GONE
                outLine.visibility = View.VISIBLE
                statusText?.text = Core.app.getString(R.string.aprivate_connect_idle)
            }
            BaseService.State.Stopped -> {
                vpnSwitcher?.setState("OFF")
                outLineAnim.cancelAnimation()
                outLineAnim.visibility = View.GONE
                outLine.visibility = View.VISIBLE
                statusText?.text = Core.app.getString(R.string.aprivate_connect_idle)
            }
            BaseService.State.Connecting -> {
                vpnSwitcher?.setState("CONNECTING")
                outLineAnim.setRepeatCount(LottieDrawable.INFINITE)
                outLineAnim.setAnimation(R.raw.anim_global)
                outLineAnim.visibility = View.VISIBLE
                outLineAnim.playAnimation()
                outLine.visibility = View.GONE
                statusText?.text = Core.app.getString(R.string.applying_settings)
            }
            // Stopping reuses the CONNECTING switch state and the looping animation; only the
            // status text differs.
            BaseService.State.Stopping -> {
                vpnSwitcher?.setState("CONNECTING")
                outLineAnim.setRepeatCount(LottieDrawable.INFINITE)
                outLineAnim.setAnimation(R.raw.anim_global)
                outLineAnim.visibility = View.VISIBLE
                outLineAnim.playAnimation()
                outLine.visibility = View.GONE
                statusText?.text = Core.app.getString(R.string.finishing_up)
            }
            BaseService.State.Connected -> {
                vpnSwitcher?.setState("ON")
                outLineAnim.cancelAnimation()
                outLineAnim.visibility = View.GONE
                outLine.visibility = View.VISIBLE
                statusText?.text = Core.app.getString(R.string.aprivate_connect_active)
            }
        }
    }
}
