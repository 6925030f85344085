/*
 * Adapts a Kotlin Function0 to an Animator listener, so a progress animation can run a follow-up
 * action when it finishes. Only the end callback does anything; start, repeat and cancel are
 * accepted and ignored.
 */
package app.splash;

import android.animation.Animator;

import com.quaterel.view.StartActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    /**
     * Action run once the animation ends.
     */
    public final Function0 action;
    public final long delayMs;
    public final StartActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // This also runs after a cancel(), because ValueAnimator reports end after cancel, unless
        // the listener was removed first.
        action.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public AnimationEndListener(StartActivity startActivity, long delayMs, Function0 action) {
        this.activity = startActivity;
        this.delayMs = delayMs;
        this.action = action;
    }
}
