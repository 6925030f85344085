/*
 * Holds a server's id, host, name and icon name as mutable fields.
 */
package com.quaterel.view.servers

class RemoteServer(
    var id: Long,
    var host: String,
    var name: String,
    var iconName: String
)
