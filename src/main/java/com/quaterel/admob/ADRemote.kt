/*
 * One ad entry: an aname, its list of ID values, and its own click and show limits.
 */
package com.quaterel.admob

data class ADRemote(
    val aname: String,
    val click_limit: Int,
    val ids: ArrayList<ID>,
    val show_limit: Int
)
