package app.splash;

import com.quaterel.view.StartActivity;

import f.e0.d.o;
import f.x;

public final class LaunchMainAction extends o implements f.e0.c.a {
    public final AdLoadCallback callback;

    @Override
    public Object invoke() {
        doInvoke();
        return x.a;
    }

    public LaunchMainAction(AdLoadCallback adLoadCallback) {
        super(0);
        this.callback = adLoadCallback;
    }

    public final void doInvoke() {
        // Ends the splash progress through the host activity of the callback that created this
        // action.
        StartActivity.onProgressFinished(this.callback.$host.activity);
    }
}
