/*
 * End action for the slow progress fill that follows an ad cancellation; when the bar is full, it
 * finishes the splash on the host activity.
 */
package app.splash;

import com.quaterel.view.StartActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchMainAction extends Lambda implements Function0 {
    public final AdLoadCallback callback;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public LaunchMainAction(AdLoadCallback adLoadCallback) {
        super(0);
        this.callback = adLoadCallback;
    }

    public final void doInvoke() {
        // Same hand-off that AdLoadCallback.onAdClosed makes directly, reached here only after the
        // animation completes.
        StartActivity.onProgressFinished(this.callback.host.activity);
    }
}
