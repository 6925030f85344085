/*
 * Lists profiles in a RecyclerView and reports the tapped one. The list is built once in onCreate.
 * A tap posts a ProfileSelectEvent on the default EventBus with the chosen Profile and closes the
 * screen, so the receiver handles the choice.
 */
package com.quaterel.view.servers

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileAdapter
import app.acl.EventManager
import app.acl.ProfileRegistry
import app.core.view.vpn.ProfileSelectEvent
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.database.Profile
import com.quaterel.R
import org.greenrobot.eventbus.EventBus

class ChangeChannelActivity : AppCompatActivity() {
    private lateinit var channelListAdapter: ProfileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_change)
        // The adapter gets the list with the extra first entry from buildProfileList, so positions
        // match that list.
        channelListAdapter = ProfileAdapter(this, buildProfileList(), R.layout.item_change_channel)
        findViewById<RecyclerView>(R.id.profiles).apply {
            adapter = channelListAdapter
            layoutManager = LinearLayoutManager(this@ChangeChannelActivity)
        }
        findViewById<View>(R.id.back_button).setOnClickListener {
            EventManager.track("scr_serve_list_click_close")
            finish()
        }
        // Position 0 posts the Profile with id -1, the entry added at the list's head.
        channelListAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(ProfileSelectEvent(channelListAdapter.getItem(position)))
            finish()
        }
    }

    fun buildProfileList(): ArrayList<Profile> {
        val loadedProfiles = ProfileRegistry.profiles
        // When no profiles are loaded, the defaults from createDefaultProfiles are used, so the
        // list never holds only the id -1 entry.
        val serverProfiles = if (loadedProfiles.isEmpty()) {
            ProfileRegistry.createDefaultProfiles()
        } else {
            loadedProfiles
        }
        val profiles = ArrayList<Profile>()
        // A Profile with id -1L is always placed first; e.g. three loaded profiles give a list of
        // four.
        profiles.add(0, Profile(id = -1L))
        profiles.addAll(serverProfiles)
        return profiles
    }
}
