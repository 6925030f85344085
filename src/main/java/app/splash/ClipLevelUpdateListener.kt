/*
 * Animator update listener that copies each animated Int value into the activity's proBackground
 * drawable level, so the background is revealed as the animation runs.
 */
package app.splash

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import com.quaterel.view.StartActivity

class ClipLevelUpdateListener(
    private val activity: StartActivity,
    private val duration: Long,
    private val callback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        activity.proBackground.level = animator.animatedValue as Int
    }
}
