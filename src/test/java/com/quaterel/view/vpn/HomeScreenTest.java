/*
 * Drives the main screen and its home fragment through connect, disconnect, server and protocol
 * changes and tab navigation, with the tunnel service running in-process. Before each test, the
 * static ad loaders, ad counters, connection state and profile registry are reset, the tunnel
 * binder is registered, a banner request is queued and the main screen is built. The home fragment
 * is then taken from the nav host. Start commands the screen sends to the service are held by the
 * shadow application until runTunnel hands them to the tunnel, so each test decides when the
 * tunnel acts. Time is moved by advancing the main looper's clock, which the instrumented package
 * also reads.
 */
package com.quaterel.view.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import app.acl.AdCounter;
import app.acl.ProfileRegistry;
import app.core.view.vpn.ProfileSelectEvent;
import app.ads2.ADFactory;
import app.ads2.ADLoaderBase;
import app.splash.ConfirmDialog;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.TunnelService;
import com.github.shadowsocks.database.Profile;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaterel.R;
import com.quaterel.view.LaunchActivity;
import com.quaterel.view.StartActivity;
import com.quaterel.view.count.VCountActivity;
import com.quaterel.view.protocol.ModeSelectActivity;
import com.quaterel.view.servers.ChangeChannelActivity;
import com.quaterel.view.home.BannerAdInfo;
import com.quaterel.view.home.ConnectAdInfo;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash's reload mode, the main screen's tabs and the home screen's connect flow. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the home screen reads System.currentTimeMillis() from the looper's clock like the handlers it posts to.
@Config(instrumentedPackages = "com.quaterel.view.vpn")
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setup for each test; runTunnel feeds it the start commands the app has queued.
     */
    private ServiceController<TunnelService> tunnel;
    private ActivityController<LaunchActivity> mainScreen;
    private LaunchActivity main;
    private HostFragment home;

    @Before
    public void startMainScreen() {
        // Runs any main-looper task that is already due before the shared state below is reset.
        idle(Duration.ZERO);
        ADFactory factory = ADFactory.getInstance();
        // The three loaders are shared singletons. Clearing their loaded ads and pending requests
        // means every test starts with no ad ready or awaited, and tests that need a pending ad
        // add one themselves.
        for (ADLoaderBase<?> loader : Arrays.asList(factory.getPopLoader(), factory.getBannerLoader(), factory.getNativeLoader())) {
            loader.loadedAds.clear();
            loader.pendingRequests.clear();
        }
        AdCounter.INSTANCE.resetCounts();
        HostFragment.Companion.setCurrentState(BaseService.State.Idle);
        ProfileRegistry.profiles.clear();
        // Selecting the default profile undoes any server chosen by an earlier test.
        ProfileRegistry.selectedProfile = ProfileRegistry.defaultProfile;
        // Robolectric creates no bound service: the tunnel's binder is handed over as a device would.
        tunnel = Robolectric.buildService(TunnelService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TunnelService.class), tunnel.get().onBind(null));
        // This request is queued before the main screen exists;
        // bannerRequestedBySplashIsShownOnHome expects to find the resulting banner shown on home.
        factory.getBannerLoader().requestAd(new BannerAdInfo());
        mainScreen = Robolectric.buildActivity(LaunchActivity.class).setup();
        main = mainScreen.get();
        idle(Duration.ZERO);
        // The home fragment is the nav host's primary navigation fragment, reached through the
        // host's child fragment manager.
        home = (HostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Services started during setup are dropped, so runTunnel and the assertions see only
        // commands caused by the test's own actions.
        shadowOf(app).clearStartedServices();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Hands the commands that Core sent to the tunnel over to it, as the system would. */
    private void runTunnel() {
        // Delivers queued commands through onStartCommand until the queue is empty, then idles so
        // the main-looper work they cause reaches the screen.
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            tunnel.withIntent(command).startCommand(0, 1);
        }
        idle(Duration.ZERO);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the switch and grants the VPN permission that the system asks for. */
    private void tapSwitch() {
        main.findViewById(R.id.vpn_switcher).performClick();
        // The switch asks for VPN consent by starting an activity for result. Replying RESULT_OK
        // grants it, and clearing the queue afterwards keeps that consent intent from being read
        // as the next screen.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        shadowOf(main).clearNextStartedActivities();
    }

    private void connect() {
        tapSwitch();
        // 2600 ms matches the first test's timing, where the screen is still connecting at 2400 ms
        // and connects by 2600 ms.
        idle(Duration.ofMillis(2600));
        runTunnel();
    }

    @Test
    public void connectShowsTheConnectAdAfterTheFloorThenTheReport() {
        tapSwitch();
        // At 2400 ms the screen must still be connecting and no report may have started; the next
        // 200 ms crosses that point.
        idle(Duration.ofMillis(2400));
        assertEquals("Connecting…", text(R.id.tv_connect_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_anim_icon).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(Duration.ofMillis(200));
        runTunnel();
        assertEquals(BaseService.State.Connected, HostFragment.Companion.getCurrentState());
        assertEquals("Connected", text(R.id.tv_connect_status));
        assertEquals(View.GONE, main.findViewById(R.id.switch_anim_icon).getVisibility());
        // Exactly one connect ad was shown, counted from the zero set in setup.
        assertEquals(1, AdCounter.INSTANCE.getShowCount(new ConnectAdInfo()));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(VCountActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("isCountConnect", false));
    }

    @Test
    public void timeoutStartsTheVpnAndALateAdIsIgnored() {
        // A pending connect-ad request makes the screen wait for the ad instead of connecting at
        // the usual time.
        ADFactory.getInstance().getPopLoader().pendingRequests.put(4, new ConnectAdInfo());
        tapSwitch();
        idle(Duration.ofMillis(5900));
        // No start command exists at 5900 ms. peek does not consume the queue, so after 700 ms
        // more the timeout's command is still there for runTunnel.
        assertNull(shadowOf(app).peekNextStartedService());
        idle(Duration.ofMillis(700));
        runTunnel();
        assertEquals(BaseService.State.Connected, HostFragment.Companion.getCurrentState());
        InterstitialAd late = new InterstitialAd(app);
        // An ad that loads after the timeout must neither send another service command nor count
        // as shown.
        ADFactory.getInstance().getPopLoader().onAdLoaded(new ConnectAdInfo(), late);
        idle(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, AdCounter.INSTANCE.getShowCount(new ConnectAdInfo()));
    }

    @Test
    public void leavingWhileWaitingForTheConnectAdStartsNothingLater() {
        ADFactory.getInstance().getPopLoader().pendingRequests.put(4, new ConnectAdInfo());
        tapSwitch();
        // The main screen is destroyed while the ad is still awaited. Seven seconds passes the
        // timeout seen above, and no service start may follow.
        mainScreen.destroy();
        idle(Duration.ofSeconds(7));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void disconnectAsksThenShowsTheDisconnectAdThenTheReport() {
        connect();
        tapSwitch();
        // Tapping the switch while connected opens a confirm dialog; its secondary button is the
        // choice that goes on to disconnect.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Stay connected to the current server?", dialog.binding.titleText.getText().toString());
        dialog.binding.secondaryText.performClick();
        assertEquals("Disconnecting…", text(R.id.tv_connect_status));
        // 2100 ms of looper time passes the disconnect wait before the stop command is handed to
        // the tunnel.
        idle(Duration.ofMillis(2100));
        runTunnel();
        assertEquals(BaseService.State.Stopped, HostFragment.Companion.getCurrentState());
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(VCountActivity.class.getName(), report.getComponent().getClassName());
        assertFalse(report.getBooleanExtra("isCountConnect", true));
    }

    @Test
    public void tabsAreRefusedWhileConnecting() {
        BottomNavigationView tabs = main.findViewById(R.id.bottomCtr);
        // While the shared state is Connecting, selecting the Me tab is refused: home stays
        // selected and one toast is shown. Once the state is back to Idle, the same selection goes
        // through.
        HostFragment.Companion.setCurrentState(BaseService.State.Connecting);
        tabs.setSelectedItemId(R.id.f_valid);
        idle(Duration.ZERO);
        assertEquals(R.id.f_home, tabs.getSelectedItemId());
        assertEquals(1, ShadowToast.shownToastCount());
        HostFragment.Companion.setCurrentState(BaseService.State.Idle);
        tabs.setSelectedItemId(R.id.f_valid);
        idle(Duration.ZERO);
        assertEquals(R.id.f_valid, tabs.getSelectedItemId());
    }

    @Test
    public void homeTabLeavesMeAfterTheMainScreenIsRecreated() {
        // The test opens Me, recreates the activity as a configuration change would, then taps
        // home; navigation must end on HostFragment in the new activity.
        main.findViewById(R.id.f_valid).performClick();
        idle(Duration.ZERO);
        main = mainScreen.recreate().get();
        idle(Duration.ZERO);
        main.findViewById(R.id.f_home).performClick();
        idle(Duration.ZERO);
        assertEquals(R.id.HostFragment, Navigation.findNavController(main, R.id.nav_fragment).getCurrentDestination().getId());
    }

    @Test
    public void bannerRequestedBySplashIsShownOnHome() {
        FrameLayout banner = main.findViewById(R.id.home_banner_parent);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void modeButtonFollowsTheModeAndOpensTheModeScreenAsTheServerRowOpensTheList() {
        // The mode label follows the LiveData. The last line resets it to "all" because the router
        // is static and shared with other tests.
        ProfileRegistry.router.getModeLiveData().setValue("custom-rules");
        assertEquals("Bypass mode", text(R.id.host_mode_select));
        main.findViewById(R.id.host_mode_select).performClick();
        assertEquals(ModeSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_server_list).performClick();
        assertEquals(ChangeChannelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ProfileRegistry.router.getModeLiveData().setValue("all");
    }

    @Test
    public void serverChosenWhileConnectedIsConfirmedThenReconnects() {
        connect();
        // A server chosen while connected raises a confirm dialog. Accepting it shows the new name
        // and sends a stop command to the tunnel.
        Profile london = ProfileRegistry.createProfile(3L, "203.0.113.3", "London", "P_GB.png");
        EventBus.getDefault().post(new ProfileSelectEvent(london));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).binding.secondaryText.performClick();
        assertEquals("London", text(R.id.server_name));
        assertEquals(TunnelService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void autoPickTakesOneOfTheTwoFastestAnsweringServers() {
        for (long id = 1; id <= 4; id++) {
            ProfileRegistry.profiles.add(ProfileRegistry.createProfile(id, "203.0.113." + id, "S" + id, "P_DE.png"));
        }
        // Pings of 300, 0, 40 and 90 ms are set, where 0 counts as not answering, so the two
        // fastest answering servers are ids 3 and 4. The pick may vary between runs, so twenty
        // tries check that it never falls outside those two.
        int[] times = {300, 0, 40, 90};
        for (int i = 0; i < 4; i++) ProfileRegistry.profiles.get(i).setTimeOut(times[i]);
        for (int i = 0; i < 20; i++) {
            long picked = home.pickBestProfile().getId();
            assertTrue(picked == 3L || picked == 4L);
        }
    }

    @Test
    public void protocolChosenInThePopupWhileConnectedReconnects() {
        connect();
        main.findViewById(R.id.home_protocal).performClick();
        // The protocol button opens a popup window. Its weather item switches to UDP, sets
        // udpDnsMode to 2 and sends a stop command to the tunnel.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.weather).performClick();
        assertEquals("UDP", text(R.id.home_protocal));
        assertEquals(2, ProfileRegistry.udpDnsMode);
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(TunnelService.ACTION_STOP, stop.getAction());
    }

    @Test
    public void splashInReloadModeOnlyFinishes() {
        // Built with mode "reload", the splash is given ten seconds of looper time; it must finish
        // and start no activity.
        StartActivity splash = Robolectric.buildActivity(StartActivity.class,
                new Intent(app, StartActivity.class).putExtra("mode", "reload")).setup().get();
        idle(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
