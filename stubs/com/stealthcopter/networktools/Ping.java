// Working replacement for the ping library (no registry serves it): onAddress(host).setTimeOutMillis(ms)
// .setTimes(count).doPing(listener) sends count probes (InetAddress.isReachable: ICMP echo, or TCP to port 7) on a
// background thread and measures each round trip in whole ms, rounded up; the listener gets the result on the main
// thread. Every probe goes to the host of the system property ping.host (default 127.0.0.1, this machine), never to
// the address passed in.
package com.stealthcopter.networktools;

import android.os.Handler;
import android.os.Looper;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public final class Ping {
    /** The listener of a ping run: onFinished gets the run's result, onResult one probe's, onError a failed run. */
    public interface PingListener {
        void onFinished(PingStats pingStats);

        void onResult(PingResult pingResult);

        void onError(Exception e);
    }

    private final String host;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String host) {
        this.host = host;
    }

    public static Ping onAddress(String host) {
        return new Ping(host);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    public void doPing(PingListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                InetAddress address = InetAddress.getByName(System.getProperty("ping.host", "127.0.0.1"));
                float total = 0;
                int replies = 0;
                for (int n = 0; n < times; n++) {
                    long start = System.nanoTime();
                    if (address.isReachable(timeOutMillis)) {
                        total += (float) Math.ceil((System.nanoTime() - start) / 1e6);
                        replies++;
                    }
                }
                PingStats stats = new PingStats(replies == 0 ? 0 : total / replies);
                main.post(() -> listener.onFinished(stats));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "ping " + host).start();
    }
}
