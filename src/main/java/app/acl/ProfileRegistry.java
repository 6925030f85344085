/*
 * Holds shared static state for server profiles: the list, the selected profile, the connection
 * state, the routing model and the UDP DNS mode. Each profile is built from a host, name and icon
 * plus the port, method and password from Sec, and is stored through ProfileManager. pingAll pings
 * each listed host twice, and each ProfilePingListener writes the result into its profile's
 * timeout. loadBitmap reads an icon from the app assets and falls back to a bundled drawable.
 */
package app.acl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaterel.R;
import com.quaterel.ctr.Sec;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;
import com.google.common.io.Closeables;

import com.stealthcopter.networktools.Ping;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class ProfileRegistry {
    public static Profile defaultProfile;
    public static ArrayList<Profile> profiles;
    public static Profile selectedProfile;
    public static ConnectionState state = ConnectionState.OFF;
    public static BypassHostsModel router;
    public static int udpDnsMode;
    public static long lastPingTime;
    public static ArrayList<Long> profileIds;

    /**
     * A udpDnsMode of 2 forces UDP DNS on and any other value forces it off; for example, mode 0
     * with udpdns true sets it to false. The route comes from the router's current mode value, and
     * then the profile is saved.
     */
    public static final void applyProfileSettings(Profile profile) {
        boolean udpdns = profile.getUdpdns();
        if (udpDnsMode == 2 && !udpdns) {
            profile.setUdpdns(true);
        } else if (udpDnsMode != 2 && udpdns) {
            profile.setUdpdns(false);
        }
        profile.setRoute(router.getModeLiveData().getValue());
        ProfileManager.INSTANCE.updateProfile(profile);
    }

    public static final void pingAll() {
        if (profiles == null) {
            return;
        }
        for (Profile profile : profiles) {
            // Makes two attempts with a 3000 ms timeout; results go to ProfilePingListener, which
            // updates this profile.
            Ping.onAddress(profile.getHost()).setTimeOutMillis(3000).setTimes(2).doPing(new ProfilePingListener(profile));
        }
    }

    public static final void refreshPings(Context context) {
        pingAll();
    }

    public static Profile createProfile(long id, String host, String name, String iconName) {
        Profile profile = new Profile();
        profile.setId(id);
        profile.setName(name);
        profile.setIconName(iconName);
        profile.setHost(host);
        Sec secret = Sec.getSecret();
        profile.setRemotePort(secret.port);
        profile.setMethod(secret.method);
        profile.setPassword(secret.pwd);
        // If ProfileManager throws SQLException, the method returns null instead of a profile.
        try {
            return ProfileManager.INSTANCE.createProfile(profile);
        } catch (SQLException e) {
            return null;
        }
    }

    static {
        // The placeholder with id -1 is one object shared by defaultProfile and selectedProfile,
        // so at start both fields refer to the same profile.
        Profile initial = new Profile();
        initial.setId(-1L);
        defaultProfile = initial;
        selectedProfile = initial;
        profiles = new ArrayList();
        router = new BypassHostsModel();
        udpDnsMode = 0;
        lastPingTime = 0L;
        profileIds = new ArrayList();
        initProfileIds();
    }

    public static void initProfileIds() {
        profileIds.add(1L);
        profileIds.add(2L);
        profileIds.add(3L);
        profileIds.add(4L);
        profileIds.add(5L);
        profileIds.add(6L);
        profileIds.add(7L);
        profileIds.add(8L);
    }

    public static List<Profile> createDefaultProfiles() {

        // Each result is appended to the shared profiles list, including null when creation
        // failed, and that same list is returned, so a second call adds seven more entries.
        profiles.add(createProfile(1L, "203.0.113.1", "Frankfurt", "P_DE.png"));
        profiles.add(createProfile(2L, "203.0.113.2", "Toronto", "P_CA.png"));
        profiles.add(createProfile(3L, "203.0.113.3", "London", "P_GB.png"));
        profiles.add(createProfile(4L, "203.0.113.4", "Singapore", "P_SG.png"));
        profiles.add(createProfile(5L, "203.0.113.5", "US - New York", "P_US.png"));
        profiles.add(createProfile(6L, "203.0.113.6", "US - Los Angeles", "P_US.png"));
        profiles.add(createProfile(7L, "203.0.113.7", "Amsterdam", "P_NL.png"));
        return profiles;
    }

    public static Bitmap loadBitmap(String file) {
        InputStream stream = null;
        Bitmap bitmap = null;

        try {
            stream = Core.INSTANCE.getApp().getAssets().open(file);
            bitmap = BitmapFactory.decodeStream(stream);
            return bitmap;
        } catch (Exception e) {
            // Any failure to open or decode the asset returns the bundled drawable; a stream that
            // decodes to null without throwing returns null.
            return BitmapFactory.decodeResource(Core.INSTANCE.getApp().getResources(), R.drawable.baseline_travel_explore_24);
        } finally {
            // Runs on both paths, including when open failed and stream is still null.
            Closeables.closeQuietly(stream);
        }

    }
}
