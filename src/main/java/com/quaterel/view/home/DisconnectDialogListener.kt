package com.quaterel.view.home

import com.quaterel.view.vpn.HostFragment

/**
 * The disconnect dialog's confirmed action: stops the VPN.
 */
class DisconnectDialogListener(private val fragment: HostFragment) : () -> Unit {
    override fun invoke() = fragment.performStop()
}
