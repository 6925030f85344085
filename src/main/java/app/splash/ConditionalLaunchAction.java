/*
 * End action for the fast post-load progress fill. It asks the shared pop loader to show the given
 * ad. When the ad cannot be shown, it marks the activity as having a resume pending instead of
 * finishing here.
 */
package app.splash;

import com.quaterel.view.StartActivity;

import app.ads2.ADFactory;
import app.ads2.ADInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLaunchAction extends Lambda implements Function0 {
    public final ADInfo adInfo;
    public final AdLoadCallback callback;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public ConditionalLaunchAction(AdLoadCallback adLoadCallback, ADInfo adInfo) {
        super(0);
        this.callback = adLoadCallback;
        this.adInfo = adInfo;
    }

    public final void doInvoke() {
        // showAd returns whether the ad was shown. A true result leaves further progress to the
        // ad's own close or cancel callbacks.
        boolean isShowable = ADFactory.Companion.getInstance().getPopLoader().showAd(this.adInfo);
        if (!isShowable) {
            // Records on the host activity that it still has to resume, so the splash does not
            // stall with no ad on screen.
            StartActivity.setResumePending(this.callback.host.activity, true);
        }
    }
}
