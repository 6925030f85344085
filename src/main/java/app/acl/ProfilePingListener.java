package app.acl;

import com.github.shadowsocks.database.Profile;

import com.blankj.utilcode.util.LogUtils;

public final class ProfilePingListener implements d.g.a.c_2 {
    public final Profile profile;

    public ProfilePingListener(Profile p) {
        this.profile = p;
    }

    @Override
    public void b(d.g.a.e.c_2 status) {

    }

    @Override
    public void a(d.g.a.e.d_2 t) {
        // The result is narrowed to int and stored on the profile. A stored 0 or -1 is tracked as
        // a failed ping; any other value counts as success.
        profile.setTimeOut((int) t.a());
        if(profile.getTimeOut() == 0 || profile.getTimeOut() == -1) {
            EventManager.INSTANCE.track("ping_fail");
        } else {
            EventManager.INSTANCE.track("ping_suc");

        }
        LogUtils.dTag("Holder", "Profile " + profile.getHost() + " t:" +t);
    }

    @Override
    public void c(Exception e) {
        EventManager.INSTANCE.track("ping_fail");

        LogUtils.dTag("Holder", "Profile " + profile.getHost() + " ping error:" + e.toString());
    }
}
