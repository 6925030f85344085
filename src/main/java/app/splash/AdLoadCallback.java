/*
 * Moves the splash screen's progress bar forward in response to interstitial ad events on the host
 * StartActivity. Once an ad loads, it logs how many seconds the load took. It then swaps the
 * running progress animator for a quick 500 ms fill that ends by trying to show the ad. A
 * cancelled ad gets a slower 2000 ms fill that ends by finishing the splash, and a closed ad
 * finishes it at once. Every swap clears the old animator's listeners before cancelling it, so the
 * old animator's end action never runs.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.os.Bundle;

import app.acl.EventManager;
import app.ads2.ADInfo;
import app.ads2.AdObserver;

import com.quaterel.view.StartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback implements AdObserver<com.google.android.gms.ads.InterstitialAd> {
    /**
     * Holder of the StartActivity whose progress animator and launch state these callbacks change.
     */
    public final SplashHost host;

    public AdLoadCallback(SplashHost splashHost) {
        this.host = splashHost;
    }

    @Override
    public void onAdClicked(ADInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
    }

    @Override
    public void onAdCancelled(ADInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
        // Nothing is touched once the activity is destroyed, so a late ad callback cannot restart
        // animation on a dead screen.
        if (!this.host.activity.isDestroyed()) {
            ValueAnimator progressAnimator = StartActivity.getProgressAnimator(this.host.activity);
            if (progressAnimator != null) {
                // Listeners are cleared before cancel() because ValueAnimator.cancel() also calls
                // onAnimationEnd, which would otherwise fire the old end action early.
                progressAnimator.removeAllListeners();
            }
            ValueAnimator animatorToCancel = StartActivity.getProgressAnimator(this.host.activity);
            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
            StartActivity startActivity = this.host.activity;
            // The new fill runs from the progress drawable's current level up to 10000, the top of
            // the Drawable level range, over 2000 ms. It then hands off to LaunchMainAction.
            StartActivity.setProgressAnimator(startActivity, StartActivity.createProgressAnimatorFor(startActivity, StartActivity.getProgressBackground(startActivity).getLevel(), 10000, 2000L, new LaunchMainAction(this)));
            ValueAnimator newAnimator = StartActivity.getProgressAnimator(this.host.activity);
            // Fails loudly if the setter did not store the animator just created.
            if (newAnimator == null) {
                Intrinsics.throwNpe();
            }
            newAnimator.start();
        }
    }

    @Override
    public void onAdClosed(ADInfo adInfo) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
        // A closed ad ends the splash at once, without animating the remaining progress.
        StartActivity.onProgressFinished(this.host.activity);
    }

    @Override
    public void onAdLoaded(ADInfo adInfo, com.google.android.gms.ads.InterstitialAd adItem) {
        Intrinsics.checkNotNullParameter(adInfo, "adInfo");
        Intrinsics.checkNotNullParameter(adItem, "adItem");
        Bundle bundle = new Bundle();
        // Whole seconds since the splash started, truncated by integer division; for example, 3700
        // ms gives 3.
        bundle.putInt("time", (int) ((System.currentTimeMillis() - StartActivity.getStartTime(this.host.activity)) / 1000));
        EventManager.trackWithBundle("loading_time_ad", bundle);
        if (!this.host.activity.isDestroyed()) {
            ValueAnimator progressAnimator = StartActivity.getProgressAnimator(this.host.activity);
            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
            }
            ValueAnimator animatorToCancel = StartActivity.getProgressAnimator(this.host.activity);
            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
            StartActivity activity = this.host.activity;
            // Same swap as on cancellation but over 500 ms. When the bar is full,
            // ConditionalLaunchAction tries to show the loaded ad.
            StartActivity.setProgressAnimator(activity, StartActivity.createProgressAnimatorFor(activity, StartActivity.getProgressBackground(activity).getLevel(), 10000, 500L, new ConditionalLaunchAction(this, adInfo)));
            ValueAnimator newAnimator = StartActivity.getProgressAnimator(this.host.activity);
            if (newAnimator == null) {
                Intrinsics.throwNpe();
            }
            newAnimator.start();
        }
    }
}
