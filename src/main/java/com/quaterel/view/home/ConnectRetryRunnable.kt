package com.quaterel.view.home

import com.quaterel.view.vpn.HostFragment

/**
 * Starts the VPN and opens the report once the connecting screen has been up for its minimum time.
 */
class ConnectRetryRunnable(private val fragment: HostFragment) : Runnable {
    override fun run() {
        fragment.startVpnService()
        fragment.navigateToConnected()
    }
}
