package com.github.shadowsocks

import android.app.Application
import android.content.Intent
import com.github.shadowsocks.bg.TunnelService
import com.quaterel.App

/**
 * What the app drives of the VPN core: the Application, the profile to connect with, and start/stop of the
 * tunnel service (whose states reach the app through ShadowsocksConnection).
 */
object Core {
    val app: Application get() = App.instance

    var profileId = 0L
        private set

    fun switchProfile(id: Long) {
        profileId = id
    }

    fun startService() {
        app.startService(Intent(app, TunnelService::class.java))
    }

    fun stopService() {
        app.startService(Intent(app, TunnelService::class.java).setAction(TunnelService.ACTION_STOP))
    }
}
