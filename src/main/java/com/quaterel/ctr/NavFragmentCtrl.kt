package com.quaterel.ctr

import android.content.Context

import c.s.a0

/**
 * Adds nothing of its own; only forwards the context upward.
 */
class NavFragmentCtrl(context: Context ) : a0(context) {
}
