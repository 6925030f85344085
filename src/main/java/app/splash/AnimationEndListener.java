package app.splash;

import android.animation.Animator;

import com.quaterel.view.StartActivity;

import f.e0.d.n;

/**
 * Runs the action only when the animator ends. Android also calls onAnimationEnd after a cancel,
 * so callers remove listeners before cancelling.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final f.e0.c.a action;
    public final long delayMs;
    public final StartActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
        n.e(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        n.e(animator, "animator");
        action.invoke();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        n.e(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        n.e(animator, "animator");
    }

    public AnimationEndListener(StartActivity startActivity, long delayMs, f.e0.c.a action) {
        this.activity = startActivity;
        this.delayMs = delayMs;
        this.action = action;
    }
}
