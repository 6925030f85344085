package app.splash.vmode

/**
 * Whether the home screen is bound to the VPN service; the protocol popup drops a choice until it is.
 */
@Volatile
var isServiceConnected = false
