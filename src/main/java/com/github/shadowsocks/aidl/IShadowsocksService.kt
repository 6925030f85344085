package com.github.shadowsocks.aidl

import com.github.shadowsocks.bg.BaseService

/**
 * The tunnel service as its binder offers it: listeners registered here get each state change with the
 * profile's name and a message.
 */
interface IShadowsocksService {
    fun registerCallback(callback: (BaseService.State, String?, String?) -> Unit)
    fun unregisterCallback(callback: (BaseService.State, String?, String?) -> Unit)
}
