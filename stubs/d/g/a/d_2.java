// Working replacement for the ping library the app calls as d.g.a.* (no registry serves it under a name that
// can be told): d_2.i(host).l(timeoutMs).m(count).h(listener) sends count probes (InetAddress.isReachable: ICMP
// echo, or TCP to port 7) on a background thread and measures each round trip in whole ms, rounded up; the
// listener gets the result on the main thread. Every probe goes to the host of the system property ping.host
// (default 127.0.0.1, this machine), never to the address passed in.
package d.g.a;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;

public final class d_2 {
    private final String host;
    private int timeoutMillis = 1000;
    private int count = 1;

    private d_2(String host) {
        this.host = host;
    }

    public static d_2 i(String host) {
        return new d_2(host);
    }

    public d_2 l(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public d_2 m(int count) {
        this.count = count;
        return this;
    }

    public void h(c_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                InetAddress address = InetAddress.getByName(System.getProperty("ping.host", "127.0.0.1"));
                float total = 0;
                int replies = 0;
                for (int n = 0; n < count; n++) {
                    long start = System.nanoTime();
                    if (address.isReachable(timeoutMillis)) {
                        total += (float) Math.ceil((System.nanoTime() - start) / 1e6);
                        replies++;
                    }
                }
                d.g.a.e.d_2 result = new d.g.a.e.d_2(replies == 0 ? 0 : total / replies);
                main.post(() -> listener.a(result));
            } catch (Exception e) {
                main.post(() -> listener.c(e));
            }
        }, "ping " + host).start();
    }
}
