/*
 * A NavHostController subclass that adds no behaviour of its own to the base controller.
 */
package com.quaterel.ctr

import android.content.Context

import androidx.navigation.NavHostController

class NavFragmentCtrl(context: Context ) : NavHostController(context) {
}
