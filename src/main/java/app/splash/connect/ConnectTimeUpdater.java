/*
 * UI-thread step of the connection timer: it formats the host activity's elapsed connect time and
 * writes it to the time text view. ConnectTimerTask posts it once per tick.
 */
package app.splash.connect;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectTimeUpdater implements Runnable {
    public final ConnectTimerTask timerTask;

    public ConnectTimeUpdater(ConnectTimerTask connectTimerTask) {
        this.timerTask = connectTimerTask;
    }

    // Shows the elapsed connection time as hh:mm:ss
    @Override
    public final void run() {
        // Touches a view, so this must run on the UI thread; ConnectTimerTask posts it via
        // runOnUiThread.
        TextView timeText = this.timerTask.activity.dataBind.timeText;
        Intrinsics.checkNotNullExpressionValue(timeText, "dataBind.timeText");
        // For 3,723,000 ms: 3723000/3600000 = 1 hour, 3723000/1000/60%60 = 2 minutes,
        // 3723000/1000%60 = 3 seconds, giving 01:02:03. Hours are not wrapped, so they can exceed
        // two digits.
        timeText.setText(StringUtils.format("%02d", this.timerTask.activity.getConnectTime() / 3600000) + ':' + StringUtils.format("%02d", this.timerTask.activity.getConnectTime() / 1000 / 60 % 60) + ':' + StringUtils.format("%02d", this.timerTask.activity.getConnectTime() / 1000 % 60));
    }
}
