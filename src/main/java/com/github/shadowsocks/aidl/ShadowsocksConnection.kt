/*
 * Binds TunnelService and registers relay, which posts each state change to the callback on the
 * handler. connect is ignored while a binding is active. disconnect unregisters relay, unbinds,
 * drops the death link when listenForDeath and clears the callback, so events posted later reach
 * nothing.
 */
package com.github.shadowsocks.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.TunnelService

/**
 * Binds the tunnel service and hands its state changes to the callback on the handler's thread, until
 * disconnect.
 */
class ShadowsocksConnection(private val handler: Handler, private val listenForDeath: Boolean) :
        ServiceConnection, IBinder.DeathRecipient {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected()
    }

    private var connectionActive = false
    private var callback: Callback? = null
    private var binder: IBinder? = null
    private var service: IShadowsocksService? = null
    /**
     * The same lambda instance is registered and later unregistered, so it has to stay a single
     * field rather than be rebuilt per call.
     */
    private val relay: (BaseService.State, String?, String?) -> Unit = { state, profileName, msg ->
        handler.post { callback?.stateChanged(state, profileName, msg) }
    }

    fun connect(context: Context, callback: Callback) {
        // A second connect before disconnect keeps the first callback.
        if (connectionActive) return
        connectionActive = true
        this.callback = callback
        context.bindService(Intent(context, TunnelService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect(context: Context) {
        service?.unregisterCallback(relay)
        if (connectionActive) context.unbindService(this)
        connectionActive = false
        // binder is still null if the service never connected, and then nothing is unlinked.
        if (listenForDeath) binder?.unlinkToDeath(this, 0)
        binder = null
        service = null
        callback = null
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        this.binder = binder
        if (listenForDeath) binder.linkToDeath(this, 0)
        // The binder itself is cast to the service interface, so a binder of another type throws
        // ClassCastException here.
        val service = binder as IShadowsocksService
        this.service = service
        service.registerCallback(relay)
        callback?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
        binder = null
        callback?.onServiceDisconnected()
    }

    /**
     * Unlike onServiceDisconnected, this keeps binder and posts the notice through the handler
     * rather than calling the callback directly.
     */
    override fun binderDied() {
        service = null
        handler.post { callback?.onServiceDisconnected() }
    }
}
