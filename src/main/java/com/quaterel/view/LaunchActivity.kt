/*
 * Hosts the main screen and uses a bottom navigation bar to switch between the host and valid
 * fragments. onCreate restores currentDestination from the saved state before the listener is
 * attached, and onSaveInstanceState writes it back. Tab switches are refused while HostFragment
 * reports Connecting. Back exits the whole app instead of popping a screen.
 */
package com.quaterel.view

import android.os.Bundle

import androidx.navigation.Navigation

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils.exitApp

import com.quaterel.R
import com.quaterel.view.vpn.HostFragment
import com.github.shadowsocks.bg.BaseService
import com.google.android.material.bottomnavigation.BottomNavigationView

class LaunchActivity : AppCompatActivity() {

    /**
     * Tracks which destination is shown, so reselecting the current tab does not navigate again.
     * It is saved with the activity, as the nav host restores the destination on recreation.
     */
    private var currentDestination: Int = R.id.HostFragment

    private fun initBottomNavigation() {
        val bottomView = findViewById<BottomNavigationView>(R.id.bottomCtr)
        bottomView.apply {
            setOnNavigationItemSelectedListener {
                // Returning false leaves the tapped tab unselected, so the bar keeps showing the
                // current tab while a connection is being made.
                if (HostFragment.currentState == BaseService.State.Connecting) {
                    HostFragment.showBusyToast()
                    return@setOnNavigationItemSelectedListener false
                } else if (it.itemId == R.id.f_valid) {
                    if (currentDestination == R.id.ValidFragment) return@setOnNavigationItemSelectedListener false
                    Navigation.findNavController(this@LaunchActivity, R.id.nav_fragment).navigate(R.id.ValidFragment)
                    currentDestination = R.id.ValidFragment
                } else if (it.itemId == R.id.f_home) {
                    if (currentDestination == R.id.HostFragment) return@setOnNavigationItemSelectedListener false
                    // Going home pops ValidFragment with navigateUp instead of pushing
                    // HostFragment. ValidFragment is only pushed from the host, so repeated tab
                    // switches do not grow the back stack.
                    Navigation.findNavController(this@LaunchActivity, R.id.nav_fragment).navigateUp()
                    currentDestination = R.id.HostFragment
                }
                true
            }
            //  背景变化
            itemBackgroundResource = R.drawable.shape_nav_full_bg
            //取消底部icon tint
            itemIconTintList = null
        }
    }

    override fun onBackPressed() {
        exitApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This restore runs before initBottomNavigation, so the reselect guards compare against
        // the destination the nav host recreated.
        savedInstanceState?.let { currentDestination = it.getInt("currentDestination") }
        setContentView(R.layout.launch_activity)
        initBottomNavigation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentDestination", currentDestination)
    }

}
