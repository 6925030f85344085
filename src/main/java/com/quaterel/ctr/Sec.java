/*
 * Reads the shared server port, cipher method and password from app resources on each getSecret
 * call and returns them in an immutable holder.
 */
package com.quaterel.ctr;

import android.content.res.Resources;

import com.quaterel.App;
import com.quaterel.R;

/**
 * The server settings that every profile ProfileRegistry creates shares, read from res/values/vpn.xml.
 */
public final class Sec {
    public final int port;
    public final String method;
    public final String pwd;

    private Sec(int port, String method, String pwd) {
        this.port = port;
        this.method = method;
        this.pwd = pwd;
    }

    /**
     * App.app has to be set by App.onCreate first.
     */
    public static Sec getSecret() {
        Resources res = App.app.getResources();
        return new Sec(res.getInteger(R.integer.server_port), res.getString(R.string.server_method),
                res.getString(R.string.server_password));
    }
}
