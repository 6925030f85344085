package app.core.view.vpn

import com.github.shadowsocks.database.Profile

/**
 * Posted on the default EventBus by the server list when a row is tapped; Home receives it.
 */
class ProfileSelectEvent(val profile: Profile)
