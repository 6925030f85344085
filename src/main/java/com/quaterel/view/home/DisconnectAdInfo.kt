package com.quaterel.view.home

import app.ads2.ADInfo

/**
 * The pop ad shown while disconnecting (disconnected_ads).
 */
class DisconnectAdInfo : ADInfo() {
    init {
        adId = "private_ads_disconnect"
        adStyle = 32
    }

    override fun getDefaultIds(): List<String> = arrayListOf("ca-app-pub-0000000000000000/0000000006")
}
