/*
 * Receives the result of pinging one profile's host, stores the average round-trip time as that
 * profile's timeout, and reports success or failure as an analytics event.
 */
package app.acl;

import com.github.shadowsocks.database.Profile;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import com.blankj.utilcode.util.LogUtils;

public final class ProfilePingListener implements Ping.PingListener {
    public final Profile profile;

    public ProfilePingListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onResult(PingResult pingResult) {

    }

    @Override
    public void onFinished(PingStats pingStats) {
        // The average is truncated to int, and 0 or -1 counts as failure, so a 0.4 ms average is
        // reported as ping_fail.
        profile.setTimeOut((int) pingStats.getAverageTimeTaken());
        if(profile.getTimeOut() == 0 || profile.getTimeOut() == -1) {
            EventManager.track("ping_fail");
        } else {
            EventManager.track("ping_suc");

        }
        LogUtils.dTag("Holder", "Profile " + profile.getHost() + " t:" +pingStats);
    }

    @Override
    public void onError(Exception e) {
        // An error leaves the profile's timeout unchanged.
        EventManager.track("ping_fail");

        LogUtils.dTag("Holder", "Profile " + profile.getHost() + " ping error:" + e.toString());
    }
}
