/*
 * Checks that ShadowsocksConnection delivers tunnel service state changes to its callback. Each
 * change arrives as a "State profileName" string, and nothing arrives after disconnect. setUp
 * binds the connection to a TunnelService created by Robolectric. run performs a Core call and
 * then hands the start intent it produced to that service, because Robolectric does not run
 * started services itself. Main-looper idling delivers the callbacks before each check.
 */
package com.github.shadowsocks.aidl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.TunnelService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.acl.ProfileRegistry;

@RunWith(RobolectricTestRunner.class)
public class ShadowsocksConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();
    /**
     * Records binding as "bound" and each state as "State profileName", so a whole session can be
     * compared as one list.
     */
    private final ShadowsocksConnection.Callback homeScreen = new ShadowsocksConnection.Callback() {
        @Override
        public void stateChanged(BaseService.State state, String profileName, String msg) {
            seen.add(state + " " + profileName);
        }

        @Override
        public void onServiceConnected(IShadowsocksService service) {
            seen.add("bound");
        }

        @Override
        public void onServiceDisconnected() {
            seen.add("unbound");
        }
    };
    private final ShadowsocksConnection connection = new ShadowsocksConnection(new Handler(Looper.getMainLooper()), true);
    private ServiceController<TunnelService> tunnel;

    // Robolectric neither creates bound services nor runs started ones (its bindService records a start
    // too): the test hands over both.
    @Before
    public void bindTunnel() {
        tunnel = Robolectric.buildService(TunnelService.class).create();
        // Bind requests for TunnelService are answered with the created service's binder, so
        // connect() receives a live service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TunnelService.class),
                tunnel.get().onBind(null));
        connection.connect(app, homeScreen);
        // Delivers the bind result, which records "bound".
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the start recorded by binding, so run picks up only the start caused by its own
        // Core call.
        shadowOf(app).clearStartedServices();
    }

    private void run(Runnable coreCall) {
        coreCall.run();
        // Start id 1 is passed with flags 0, and idling then delivers the resulting state
        // callbacks.
        tunnel.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndStopReachTheHomeScreenWithTheProfileName() {
        // Profile 3 must exist before switching to it, so that its name "London" appears in each
        // state.
        ProfileRegistry.createProfile(3L, "203.0.113.3", "London", "P_GB.png");
        Core.INSTANCE.switchProfile(3L);
        run(Core.INSTANCE::startService);
        run(Core.INSTANCE::stopService);
        assertEquals(Arrays.asList("bound", "Connecting London", "Connected London", "Stopping London",
                "Stopped London"), seen);
    }

    @Test
    public void onlyRealChangesReachTheCallbackAndNoneAfterDisconnect() {
        // With profile id -1, the reported name is null.
        Core.INSTANCE.switchProfile(-1L);
        // Stopping while already stopped reports nothing.
        run(Core.INSTANCE::stopService);
        run(Core.INSTANCE::startService);
        // A second start while connected reports nothing.
        run(Core.INSTANCE::startService);
        connection.disconnect(app);
        // After disconnect, this stop reaches the service but not the callback.
        run(Core.INSTANCE::stopService);
        assertEquals(Arrays.asList("bound", "Connecting null", "Connected null"), seen);
    }
}
