/*
 * Checks ProfileRegistry's static state: building the default server profiles, pinging profiles
 * and writing per-profile settings into ProfileManager's store. Each test starts from an empty
 * profile list, UDP DNS mode 0 and route mode "all". The ping.host property is cleared afterwards,
 * so the tests can run in any order. Ping results arrive on the main thread after the ping thread
 * finishes, so those tests poll the main looper through awaitMain.
 */
package app.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProfileRegistryTest {
    @Before
    public void reset() {
        // The registry's fields are static and shared by every test, so profiles or modes left by
        // an earlier test would change later counts and settings.
        ProfileRegistry.profiles.clear();
        ProfileRegistry.udpDnsMode = 0;
        ProfileRegistry.router.getModeLiveData().setValue("all");
    }

    @After
    public void pingThisMachine() {
        // Clearing ping.host after each test keeps an address set by one test out of the pings of
        // later tests.
        System.clearProperty("ping.host");
    }

    // The ping runs on its own thread and reports on the main one.
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and idles the main looper
        // each round so posted results are delivered. On timeout it returns without failing and
        // leaves the assertion to report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void defaultProfilesAreCreatedWithTheServerSettingsAndStored() {
        // Seven profiles are returned, and id 4 must be stored with its name, host, port 8388 and
        // cipher.
        assertEquals(7, ProfileRegistry.createDefaultProfiles().size());
        Profile stored = ProfileManager.INSTANCE.getProfile(4L);
        assertEquals("Singapore", stored.getName());
        assertEquals("203.0.113.4", stored.getHost());
        assertEquals(8388, stored.getRemotePort());
        assertEquals("chacha20-ietf-poly1305", stored.getMethod());
    }

    @Test
    public void pingAllRecordsTheRoundTripOnTheProfileTheScreensRead() throws InterruptedException {
        Profile frankfurt = ProfileRegistry.createProfile(1L, "203.0.113.1", "Frankfurt", "P_DE.png");
        ProfileRegistry.profiles.add(frankfurt);
        ProfileRegistry.selectedProfile = frankfurt;
        ProfileRegistry.pingAll();
        // The wait ends once the ping has moved timeOut away from 0.
        awaitMain(() -> frankfurt.getTimeOut() != 0);
        assertTrue(ProfileRegistry.selectedProfile.getTimeOut() >= 1);
    }

    @Test
    public void aFailedPingCountsAsFailureAndKeepsTheLastTime() throws InterruptedException {
        // An address that cannot be parsed sends the ping down its failure path.
        System.setProperty("ping.host", "[::g]");
        Profile toronto = ProfileRegistry.createProfile(2L, "203.0.113.2", "Toronto", "P_CA.png");
        toronto.setTimeOut(40);
        ProfileRegistry.profiles.add(toronto);
        ProfileRegistry.pingAll();
        BooleanSupplier failed = () -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event ping_fail"));
        awaitMain(failed);
        assertTrue(failed.getAsBoolean());
        // The earlier time of 40 survives the failure.
        assertEquals(40, toronto.getTimeOut());
    }

    @Test
    public void udpDnsFollowsTheProtocolModeAndTheRouteTheBypassMode() {
        Profile london = ProfileRegistry.createProfile(3L, "203.0.113.3", "London", "P_GB.png");
        // Mode 2 turns UDP DNS on and mode 1 turns it off, and the stored route is copied from the
        // router's mode.
        ProfileRegistry.udpDnsMode = 2;
        ProfileRegistry.router.getModeLiveData().setValue("custom-rules");
        ProfileRegistry.applyProfileSettings(london);
        Profile stored = ProfileManager.INSTANCE.getProfile(3L);
        assertTrue(stored.getUdpdns());
        assertEquals("custom-rules", stored.getRoute());
        ProfileRegistry.udpDnsMode = 1;
        ProfileRegistry.applyProfileSettings(london);
        assertFalse(ProfileManager.INSTANCE.getProfile(3L).getUdpdns());
    }
}
