package app.splash.connect;

import android.widget.TextView;

import com.quaterel.view.count.VCountActivity;

import d.d.a.c.i0;

import f.e0.d.n;

public final class ConnectTimeUpdater implements Runnable {
    public final ConnectTimerTask this$0;

    public ConnectTimeUpdater(ConnectTimerTask connectTimerTask) {
        this.this$0 = connectTimerTask;
    }

    // Shows the elapsed connection time as hh:mm:ss
    @Override
    public final void run() {
        // This touches views, so it is posted through runOnUiThread by ConnectTimerTask.
        TextView textView = VCountActivity.bindingOf(this.this$0.activity).countConnectTime;
        n.b(textView, "dataBind.countConnectTime");
        // Hours never wrap: 3725000 ms shows 01:02:05, and 100 hours shows 100:00:00.
        textView.setText(i0.a("%02d", Long.valueOf(VCountActivity.getConnectTime(this.this$0.activity) / ((long) 3600000))) + ':' + i0.a("%02d", Long.valueOf((VCountActivity.getConnectTime(this.this$0.activity) / ((long) 1000)) / ((long) 60) % ((long) 60))) + ':' + i0.a("%02d", Long.valueOf((VCountActivity.getConnectTime(this.this$0.activity) / ((long) 1000)) % ((long) 60))));
    }
}
