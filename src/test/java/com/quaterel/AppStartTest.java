/*
 * Drives the app's cold start: it resolves the manifest's launcher activity, runs it until it
 * starts the next screen and finishes, builds the main screen from that intent, and from the main
 * screen's server row builds the server list. Each screen's visible texts are gathered by a
 * recursive walk of its decor view. They are printed to the test log and returned so the
 * assertions can check for expected labels. The tunnel binder is registered before any activity is
 * built, because the home screen binds to the tunnel.
 */
package com.quaterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.shadowsocks.bg.TunnelService;
import com.quaterel.view.LaunchActivity;
import com.quaterel.view.servers.ChangeChannelActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the manifest's launcher activity under Robolectric, the main looper run through the splash, and each
 * screen reached printed with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenMainScreenWithHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no bound service: the tunnel's binder is handed over as a device would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TunnelService.class),
                Robolectric.buildService(TunnelService.class).create().get().onBind(null));
        // The intent is limited to the app's own package, so resolveActivity returns this app's
        // launcher entry. The test then follows whatever class the manifest names instead of
        // hard-coding the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // Class.forName loads the resolved name, and asSubclass fails fast if it is not an
        // Activity. setup then runs create, start and resume with the launcher intent.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        List<String> splashTexts = print(splash);
        assertTrue(splashTexts.contains("Quaterel VPN"));

        // Runs every main-looper task that falls due within ten seconds of looper time. This is
        // where the splash starts the next screen; with too short an idle, getNextStartedActivity
        // would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric records started activities but does not launch them, so the captured intent
        // is built into the next screen by hand. The server list is opened the same way below.
        Activity main = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        // Runs what setup left queued on the main looper, so the views are final before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> mainTexts = print(main);
        assertTrue(mainTexts.contains("Home"));
        assertTrue(mainTexts.contains("Tap to connect"));

        // The server row opens the server list: the default servers, or those of a fetched remote config.
        main.findViewById(R.id.iv_server_list).performClick();
        Activity servers = Robolectric.buildActivity(ChangeChannelActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only checks that more than one visible text exists, so the result does not depend on how
        // many servers are listed.
        assertTrue(print(servers).size() > 1);
    }

    /**
     * Returns the texts in depth-first order, parent before children. It prints one line per
     * screen: the activity's simple name, then the texts joined by " | ".
     */
    private static List<String> print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE prunes its whole subtree, so text inside hidden containers is
        // never collected. Buttons and edit fields are TextViews, so their labels count, but empty
        // texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
