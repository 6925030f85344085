/*
 * Lazy initializer for ADFactory's handler: each call creates a Handler bound to the main Looper,
 * so anything posted to it runs on the main thread.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider extends kotlin.jvm.internal.Lambda<Handler> implements kotlin.jvm.functions.Function0<Handler> {
    public static final HandlerProvider INSTANCE = new HandlerProvider();

    public HandlerProvider() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
