package com.quaterel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.quaterel.R;
import com.quaterel.ctr.NavFragmentCtrl;
import com.quaterel.view.other.PrivacyActivity;
import com.quaterel.view.protocol.ModeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Test
    public void eachItemStartsItsScreen() {
        // The Me tab as the nav graph shows it: its destination on a fragment navigator in the activity's content.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        NavFragmentCtrl nav = new NavFragmentCtrl(activity);
        nav.getNavigatorProvider().addNavigator(
                new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        Navigation.setViewNavController(content, nav);
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        graph.setStartDestination(R.id.ValidFragment);
        nav.setGraph(graph);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);

        String[] started = new String[3];
        int[] items = {R.id.tab2_layout, R.id.tab1_layout, R.id.tab3_layout};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(items[i]).performClick();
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
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.vpn.private.app"));
    }

    @Test
    public void contactAndPrivacyClose() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.findViewById(R.id.buttonOk).performClick();
        assertTrue(contact.isFinishing());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_close).performClick();
        assertTrue(privacy.isFinishing());
    }
}
