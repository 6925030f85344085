/*
 * The states the tunnel service reports, from Idle through Connected to Stopped.
 */
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
