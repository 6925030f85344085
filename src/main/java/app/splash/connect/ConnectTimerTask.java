/*
 * Background tick for the connection timer. Each run adds one second to the activity's connect
 * time and posts a ConnectTimeUpdater to refresh the display on the UI thread.
 */
package app.splash.connect;

import com.quaterel.view.count.VCountActivity;

import java.util.TimerTask;

public final class ConnectTimerTask extends TimerTask {
    public final VCountActivity activity;

    public ConnectTimerTask(VCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adds a fixed 1000 ms per run, so the count is only accurate when the task is scheduled
        // once per second.
        this.activity.setConnectTime(this.activity.getConnectTime() + 1000);
        this.activity.runOnUiThread(new ConnectTimeUpdater(this));
    }
}
