/*
 * Tests the connection report screen, which is opened with an intent saying whether it reports a
 * connection or a disconnection, plus a server name and icon. For a connection, the screen counts
 * up on a timer thread that posts each new time to the main thread, and destroying the screen
 * stops the count. For a disconnection, it shows the time since ProfileRegistry.lastPingTime as
 * hours, minutes and seconds, adding a day field only past one day. Because lastPingTime is set
 * from ShadowSystem's clock, which the instrumented package reads, each duration is exact.
 */
package com.quaterel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.robolectric.RuntimeEnvironment;

import com.quaterel.R;
import com.quaterel.view.count.VCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import app.acl.ProfileRegistry;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the report reads System.currentTimeMillis() from the looper's clock, which stands still here.
@Config(instrumentedPackages = "com.quaterel.view.count")
public class ReportTest {
    /**
     * Runs setup and idles the looper so the screen's posted work is done. It returns the
     * controller rather than the activity, so a caller can destroy the screen later.
     */
    private static ActivityController<VCountActivity> open(boolean connected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCountActivity.class)
                .putExtra("isCountConnect", connected).putExtra("sevName", "Frankfurt").putExtra("sevIcon", "P_DE.png");
        ActivityController<VCountActivity> report = Robolectric.buildActivity(VCountActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    private static String text(VCountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the disconnected report for a connection that lasted the given time. */
    private static String disconnectedAfter(long millis) {
        // Placing the start this far behind the frozen clock makes the report measure exactly the
        // requested span.
        ProfileRegistry.lastPingTime = ShadowSystem.currentTimeMillis() - millis;
        return text(open(false).get(), R.id.timeText);
    }

    @Test
    public void connectedReportCountsTheTimeAndDisconnectedShowsTheDuration() throws InterruptedException {
        ActivityController<VCountActivity> connected = open(true);
        VCountActivity activity = connected.get();
        assertEquals("Connected", text(activity, R.id.rightText));
        assertEquals("Connect Success", text(activity, R.id.titleText));
        assertEquals("Frankfurt", text(activity, R.id.subtitleText));
        // The timer's first tick runs at once on its own thread and posts the new time to the main thread.
        long end = SystemClock.uptimeMillis() + 5000;
        // A real-time deadline of five seconds bounds the poll. Each pass sleeps briefly to give
        // the timer thread a turn, then idles the main looper so the posted time is applied.
        while (text(activity, R.id.timeText).equals("00:00:00") && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any value from one to nine seconds passes, because the exact number of ticks depends on
        // thread timing.
        assertTrue(text(activity, R.id.timeText).matches("00:00:0[1-9]"));
        // Closing the report stops the count.
        connected.destroy();
        // The short sleep lets a tick that is already running finish. A second reading taken more
        // than a second later must then match the first, which shows that no tick ran after
        // destroy.
        Thread.sleep(50);
        long counted = activity.getConnectTime();
        Thread.sleep(1100);
        assertEquals(counted, activity.getConnectTime());

        ProfileRegistry.lastPingTime = ShadowSystem.currentTimeMillis() - 3725000;
        VCountActivity report = open(false).get();
        assertEquals("Disconnected", text(report, R.id.rightText));
        assertEquals("Disconnect Success", text(report, R.id.titleText));
        // 3725000 ms is 3600 + 120 + 5 seconds, which is shown as 01:02:05.
        assertEquals("01:02:05", text(report, R.id.timeText));
        // The disconnected report also places a native ad view as the first child of its frame
        // layout.
        assertTrue(((FrameLayout) report.findViewById(R.id.frameLayout)).getChildAt(0) instanceof UnifiedNativeAdView);
    }

    @Test
    public void durationShowsDaysOnlyPastOneDay() {
        // One second short of a day keeps the three-field form. 90061000 ms is 86400 + 3600 + 60 +
        // 1 seconds (one day, one hour, one minute and one second), which switches to four fields.
        assertEquals("23:59:59", disconnectedAfter(24 * 3600_000L - 1000));
        assertEquals("01:01:01:01", disconnectedAfter(90_061_000L));
    }
}
