/*
 * Slides the inner switcher view of a VpnSwitcher by setting its translationY to each value from a
 * ValueAnimator, so the animator must produce Float values.
 */
package app.view.vpn

import android.animation.Animator
import android.animation.ValueAnimator
import com.quaterel.view.vpn.VpnSwitcher

class VpnSwitcherUpdateListener(
    private val switcher: VpnSwitcher,
    private val firstAction: ((Animator) -> Unit)?,
    private val secondAction: ((Animator) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        switcher.switcher.translationY = animator.animatedValue as Float
    }
}
