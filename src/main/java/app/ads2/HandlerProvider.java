package app.ads2;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider extends f.e0.d.o<Handler> implements f.e0.c.a<Handler> {
    public static final HandlerProvider INSTANCE = new HandlerProvider();

    public HandlerProvider() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        // Bound to the main looper, so anything posted here runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }
}
