/*
 * Fills the shared ProfileRegistry with three servers, opens the server list and checks its rows.
 * An automatic row comes first, then one row per profile, showing its ping in ms in green or red,
 * or "--" when the ping is 0. Tapping a row posts a ProfileSelectEvent on the default EventBus and
 * finishes the screen; the test registers itself as a subscriber to record what was posted. setUp
 * and tearDown clear the static profile list and register and unregister the subscriber, so no
 * state leaks between tests.
 */
package com.quaterel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.shadowsocks.database.Profile;
import com.quaterel.R;
import com.quaterel.view.servers.ChangeChannelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.acl.ProfileRegistry;
import app.core.view.vpn.ProfileSelectEvent;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * Collects the profile of every ProfileSelectEvent delivered to this instance while it is
     * registered.
     */
    private final List<Profile> received = new ArrayList<>();

    /**
     * EventBus finds this method by its annotation and by default delivers on the posting thread.
     * The click runs on the test thread, so the list is already filled when performClick returns.
     */
    @Subscribe
    public void onSelect(ProfileSelectEvent event) {
        received.add(event.getProfile());
    }

    @Before
    public void setUp() {
        ProfileRegistry.profiles.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ProfileRegistry.profiles.clear();
    }

    /**
     * Builds a profile with only the fields a row displays. timeOut is the ping in ms, and a value
     * of 0 is shown as "--".
     */
    private static Profile profile(long id, String name, int timeOut) {
        Profile p = new Profile();
        p.setId(id);
        p.setName(name);
        p.setIconName("P_DE.png");
        p.setTimeOut(timeOut);
        return p;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void automaticRowThenEveryProfileWithItsPing_tapPostsTheChoiceAndCloses() {
        Profile fast = profile(1, "Frankfurt", 120);
        Profile slow = profile(2, "Toronto", 450);
        Profile unknown = profile(3, "London", 0);
        ProfileRegistry.profiles.add(fast);
        ProfileRegistry.profiles.add(slow);
        ProfileRegistry.profiles.add(unknown);

        ChangeChannelActivity activity = Robolectric.buildActivity(ChangeChannelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.profiles);
        // Three profiles give four items, because the automatic row comes first.
        assertEquals(4, list.getAdapter().getItemCount());

        // Reading rows by child index works because all four rows fit on screen and are laid out
        // by setup.
        View auto = list.getChildAt(0);
        assertEquals(activity.getString(R.string.auto_channel), text(auto, R.id.channel_name));
        // The automatic row shows no ping, and its check mark is GONE rather than merely
        // invisible.
        assertEquals("", text(auto, R.id.channel_ping));
        assertEquals(View.GONE, auto.findViewById(R.id.channel_check).getVisibility());

        int green = ContextCompat.getColor(activity, R.color.aprivate_signal_green);
        int red = ContextCompat.getColor(activity, R.color.aprivate_signal_red);
        View row1 = list.getChildAt(1), row2 = list.getChildAt(2), row3 = list.getChildAt(3);
        assertEquals("Frankfurt", text(row1, R.id.channel_name));
        assertEquals("120ms", text(row1, R.id.channel_ping));
        // 120 ms is coloured green and 450 ms red; this test does not pin down where the cut-off
        // between them lies.
        assertEquals(green, ((TextView) row1.findViewById(R.id.channel_ping)).getCurrentTextColor());
        assertEquals("Toronto", text(row2, R.id.channel_name));
        assertEquals("450ms", text(row2, R.id.channel_ping));
        assertEquals(red, ((TextView) row2.findViewById(R.id.channel_ping)).getCurrentTextColor());
        assertEquals("--", text(row3, R.id.channel_ping));

        // Tapping the second profile row must post that exact Profile instance, not an equal copy
        // (hence assertSame), and must finish the list.
        row2.performClick();
        assertEquals(1, received.size());
        assertSame(slow, received.get(0));
        assertTrue(activity.isFinishing());
    }
}
