package app.main.widget.switcher

import android.animation.Animator

/**
 * Runs the switcher's start action when its animator starts and the end action when it ends.
 */
class VpnSwitcherAnimatorListener(
    private val onAnimEnd: (Animator) -> Unit,
    private val onAnimStart: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = onAnimStart(animation)
    override fun onAnimationEnd(animation: Animator) = onAnimEnd(animation)
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
