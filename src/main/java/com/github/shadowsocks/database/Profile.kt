package com.github.shadowsocks.database

/**
 * A server the VPN can connect with; timeOut is its last measured ping in ms (0: none).
 */
class Profile(
    var id: Long = 0L,
    var name: String = "",
    var host: String = "",
    var iconName: String = "",
    var timeOut: Int = 0,
    var remotePort: Int = 0,
    var method: String = "",
    var password: String = "",
    var udpdns: Boolean = false,
    var route: String = "all",
)
