/*
 * Checks the Me tab's items. With the tunnel binder registered, the main screen is built, the Me
 * tab is opened, and each item is clicked while the shadow's queue of started activities is read
 * after every click. Three items open screens. One opens the app's store listing with ACTION_VIEW.
 * One starts a chooser that wraps an ACTION_SEND share. A second test opens the contact and
 * privacy screens on their own and checks that their close buttons finish them.
 */
package com.quaterel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.github.shadowsocks.bg.TunnelService;
import com.quaterel.R;
import com.quaterel.view.other.PrivacyActivity;
import com.quaterel.view.protocol.ModeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Test
    public void eachItemStartsItsScreen() {
        // The Me tab as a user opens it: the main screen's bottom bar. The home screen binds the tunnel first.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TunnelService.class),
                Robolectric.buildService(TunnelService.class).create().get().onBind(null));
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // f_valid is the bottom bar's Me entry. The idle runs the queued navigation, so the tab's
        // item views exist before findViewById looks them up.
        activity.findViewById(R.id.f_valid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);

        String[] started = new String[3];
        // The ids are clicked in this order, so started[0], started[1] and started[2] pair with
        // the expected classes below: tab2 opens the mode screen, tab1 opens contact and tab3
        // opens privacy.
        int[] items = {R.id.tab2_layout, R.id.tab1_layout, R.id.tab3_layout};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each read sees only the
            // activity started by the click just made.
            started[i] = shadow.getNextStartedActivity().getComponent().getClassName();
        }
        assertEquals(ModeSelectActivity.class.getName(), started[0]);
        assertEquals(ContactUs.class.getName(), started[1]);
        assertEquals(PrivacyActivity.class.getName(), started[2]);

        activity.findViewById(R.id.tab4_layout).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.vpn.private.app"), store.getData());

        activity.findViewById(R.id.tab5_layout).performClick();
        // The share item starts a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, so the wording before the listing link can
        // change without breaking the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.vpn.private.app"));
    }

    @Test
    public void contactAndPrivacyClose() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.findViewById(R.id.buttonOk).performClick();
        // isFinishing turns true once finish() has been called from the button's click handler.
        assertTrue(contact.isFinishing());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_close).performClick();
        assertTrue(privacy.isFinishing());
    }
}
