package com.quaterel.view.home

import app.ads2.ADInfo
import com.quaterel.view.vpn.HostFragment

/**
 * Shows the loaded connect ad once the connecting screen has been up for its minimum time.
 */
class AdShowRunnable(private val fragment: HostFragment, private val ad: ADInfo) : Runnable {
    override fun run() = fragment.showConnectAd(ad)
}
