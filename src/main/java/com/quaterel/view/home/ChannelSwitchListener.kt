package com.quaterel.view.home

import app.acl.ProfileRegistry
import app.core.view.vpn.ProfileSelectEvent
import com.quaterel.view.vpn.HostFragment

/**
 * The confirmed server switch while connected: selects the new server and reconnects with it.
 */
class ChannelSwitchListener(private val fragment: HostFragment, private val event: ProfileSelectEvent) : () -> Unit {
    override fun invoke() {
        ProfileRegistry.selectedProfile = event.profile
        fragment.updateProfileView(event.profile)
        fragment.stopAndRestart()
    }
}
