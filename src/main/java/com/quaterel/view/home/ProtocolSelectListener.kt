package com.quaterel.view.home

import app.splash.vmode.VmodeOptionSelector
import com.quaterel.view.vpn.HostFragment

/**
 * Applies the protocol chosen in the popup on the home screen.
 */
class ProtocolSelectListener(private val fragment: HostFragment) : VmodeOptionSelector {
    override fun select(index: Int) = fragment.setProtocol(index)
}
