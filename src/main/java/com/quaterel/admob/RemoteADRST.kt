/*
 * Top-level ad configuration with global click and show limits and a list of ADRemote entries.
 */
package com.quaterel.admob

data class RemoteADRST(
    val click_limit: Int,
    val itemInfo: List<ADRemote>,
    val show_limit: Int
)
