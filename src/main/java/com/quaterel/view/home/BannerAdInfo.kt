/*
 * Ad slot for the home banner: sets its id and style and gives one default unit id.
 */
package com.quaterel.view.home

import app.ads2.ADInfo

/**
 * The home screen's banner (HMbanner_ads).
 */
class BannerAdInfo : ADInfo() {
    init {
        adId = "private_ads_home_banner"
        adStyle = 2
    }

    override fun getDefaultIds(): List<String> = arrayListOf("ca-app-pub-0000000000000000/0000000007")
}
