package com.quaterel.view.home

import app.ads2.ADInfo

/**
 * The pop ad shown while connecting (connected_ads).
 */
class ConnectAdInfo : ADInfo() {
    init {
        adId = "private_ads_connect"
        adStyle = 4
    }

    override fun getDefaultIds(): List<String> = arrayListOf("ca-app-pub-0000000000000000/0000000005")
}
