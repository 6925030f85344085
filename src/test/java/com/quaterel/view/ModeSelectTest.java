/*
 * Exercises the mode screen's two switches and its host field against the shared router's mode
 * LiveData. Each test starts from mode "all" and builds the screen, idling the looper so the
 * screen has read that mode. The two switches must then stay opposite to each other, the host
 * field is enabled only in bypass mode, and every flip writes "all" or "custom-rules" back.
 * Pressing back stores the typed hosts in the router, shows the close ad and ends the screen.
 */
package com.quaterel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.quaterel.R;
import com.quaterel.view.protocol.ModeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.acl.ProfileRegistry;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectTest {
    private ModeSelectActivity activity;
    private Switch all;
    private Switch bypass;
    private EditText hosts;

    @Before
    public void setUp() {
        // The router is static and shared between tests, so the mode is reset before the screen is
        // built. Otherwise an earlier test's custom-rules would open the screen with bypass
        // already checked.
        ProfileRegistry.router.getModeLiveData().setValue("all");
        activity = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        all = activity.findViewById(R.id.enableSwitch);
        bypass = activity.findViewById(R.id.notifySwitch);
        hosts = activity.findViewById(R.id.nameEdit);
    }

    /**
     * Reads the router's current mode straight from the LiveData that the switches write to.
     */
    private String mode() {
        return ProfileRegistry.router.getModeLiveData().getValue();
    }

    @Test
    public void bypassModeTakesTheHostsAndSavesThemOnBack() {
        assertTrue(all.isChecked());
        assertFalse(bypass.isChecked());
        assertFalse(hosts.isEnabled());
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.iconFrameLayout)).getChildCount());

        bypass.setChecked(true);
        assertFalse(all.isChecked());
        assertTrue(hosts.isEnabled());
        assertEquals("custom-rules", mode());

        hosts.setText("one.test\ntwo.test");
        // The looper is idled after back, so the posted saving and the ad's handling complete
        // before the hosts and the finish are checked.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one.test\ntwo.test", ProfileRegistry.router.getHostsText());
        // The close ad showed (the screen's views went) and its closing ends the screen.
        assertNull(activity.findViewById(R.id.containerLayout));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTwoSwitchesMirrorEachOther() {
        // Turning one switch off turns the other on, so the pair never ends with both off, and the
        // mode follows whichever switch is left on.
        all.setChecked(false);
        assertTrue(bypass.isChecked());
        assertEquals("custom-rules", mode());

        bypass.setChecked(false);
        assertTrue(all.isChecked());
        assertFalse(hosts.isEnabled());
        assertEquals("all", mode());

        // Checking all while bypass is on reverses the first step: bypass goes off and the mode
        // returns to "all".
        bypass.setChecked(true);
        assertFalse(all.isChecked());
        all.setChecked(true);
        assertFalse(bypass.isChecked());
        assertEquals("all", mode());
    }
}
