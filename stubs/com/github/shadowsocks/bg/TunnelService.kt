// Stand-in for the VPN tunnel (a device): a plain service that moves through the states (Connecting, Connected,
// Stopping, Stopped) on start and stop commands and reports each to its bound listeners, without tunnelling.
package com.github.shadowsocks.bg

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.database.ProfileManager

class TunnelService : Service() {
    companion object {
        const val ACTION_STOP = "com.github.shadowsocks.STOP"
    }

    private val listeners = ArrayList<(BaseService.State, String?, String?) -> Unit>()
    private var state = BaseService.State.Idle

    private val binder = object : Binder(), IShadowsocksService {
        override fun registerCallback(callback: (BaseService.State, String?, String?) -> Unit) {
            listeners += callback
        }

        override fun unregisterCallback(callback: (BaseService.State, String?, String?) -> Unit) {
            listeners -= callback
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            if (state == BaseService.State.Connecting || state == BaseService.State.Connected) {
                moveTo(BaseService.State.Stopping)
                moveTo(BaseService.State.Stopped)
            }
            stopSelf()
        } else if (state == BaseService.State.Idle || state == BaseService.State.Stopped) {
            // This stub reports Connecting and then Connected back to back, within this
            // onStartCommand call. The shadowsocks service, by contrast, reaches Connected only
            // later, once its proxy has started in the background.
            moveTo(BaseService.State.Connecting)
            moveTo(BaseService.State.Connected)
        }
        return START_NOT_STICKY
    }

    private fun moveTo(newState: BaseService.State) {
        state = newState
        val profileName = ProfileManager.getProfile(Core.profileId)?.name
        listeners.toList().forEach { it(newState, profileName, null) }
    }
}
