/*
 * Executor that posts each task onto the factory's main-thread Handler, so remote-config callbacks
 * run on the main thread.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final ADFactory factory;

    @Override
    public final void execute(Runnable runnable) {
        ADFactory.handlerOf(this.factory).post(runnable);
    }

    public MainThreadExecutor(ADFactory adFactory) {
        this.factory = adFactory;
    }
}
