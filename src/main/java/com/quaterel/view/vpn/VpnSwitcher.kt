/*
 * Draws a three-state VPN toggle from an inflated layout and animates the switcher view's vertical
 * offset between states. setState records the new state and detaches listeners from the previous
 * animator. It then builds a ValueAnimator from the current translationY to that state's target,
 * passing start and end callbacks to the listener classes. The inner end handlers swap the
 * drawables and show or hide the looping animation view; they are inner classes so they can reach
 * the private views. The only shared mutable state is the current state string and the latest
 * animator.
 */
package com.quaterel.view.vpn

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.main.widget.switcher.VpnSwitcherAnimatorListener
import app.view.vpn.VpnSwitcherUpdateListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quaterel.R

/**
 * vpn开关
 *
 */
class VpnSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public, unlike the other views, and like them assigned once in init right after the layout
     * is inflated.
     */
    lateinit var switcher: View
    private lateinit var switchIcon: ImageView
    private lateinit var switch: ImageView
    private lateinit var switchAnimIcon: LottieAnimationView
    private var animator: ValueAnimator? = null
    /**
     * Starts as OFF, so a first setState("OFF") returns at once without animating or setting any
     * drawables.
     */
    private var state = "OFF"

    init {
        LayoutInflater.from(context).inflate(R.layout.v_switch_layout, this, true)
        switcher = findViewById(R.id.switch_compose)
        switchIcon = findViewById(R.id.switch_icon)
        switch = findViewById(R.id.vpn_switch)
        switchAnimIcon = findViewById(R.id.switch_anim_icon)
    }

    private fun createAnimator(
        from: Float, to: Float, onAnimStart: (Animator) -> Unit,
        onAnimEnd: (Animator) -> Unit
    ) =
        ValueAnimator.ofFloat(from, to).also {
            it.addUpdateListener(
                VpnSwitcherUpdateListener(
                    this,
                    onAnimStart,
                    onAnimEnd
                )
            )
            it.addListener(VpnSwitcherAnimatorListener(onAnimEnd, onAnimStart))
        }

    /**
     * Strings other than OFF, CONNECTING and ON still replace state and detach the old listeners,
     * but they start no animator.
     */
    fun setState(newState: String) {
        if (newState == state) {
            return
        }
        state = newState
        // Removes the previous animator's update and lifecycle listeners so its callbacks no
        // longer reach this view.
        cancelAnimators()
        // Targets move the switcher upward from rest. With a 300px frame and a 100px switcher,
        // CONNECTING goes to -100 and ON to -200. Each animation starts from the current
        // translationY, so an interrupted move continues from where it stands; before layout, both
        // measured heights are zero.
        when (newState) {
            "OFF" ->
                createAnimator(
                    switcher.translationY,
                    0f,
                    OffAnimStart::handle,
                    OffAnimEnd()::applyOffState
                ).also {
                    animator = it
                    it.start()
                }
            "CONNECTING" ->
                createAnimator(
                    switcher.translationY,
                    -((measuredHeight - switcher.measuredHeight) / 2f),
                    ConnectingAnimStart::handle,
                    ConnectingAnimEnd()::applyConnectingState
                ).also {
                    animator = it
                    it.start()
                }
            "ON" ->
                createAnimator(
                    switcher.translationY,
                    -(measuredHeight - switcher.measuredHeight).toFloat(),
                    OnAnimStart::handle,
                    OnAnimEnd()::applyOnState
                ).also {
                    animator = it
                    it.start()
                }
        }
    }

    private fun cancelAnimators() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
    }

    object OffAnimStart {

        fun handle(it: Animator) {

        }
    }

    inner class OffAnimEnd {

        fun applyOffState(it: Animator) {
            switchAnimIcon.cancelAnimation()
            switchAnimIcon.visibility = GONE
            switch.setImageResource(R.drawable.ic_vpn_off)
            switchIcon.setImageResource(R.drawable.ic_vpn_ring)
        }
    }

    object OnAnimStart {

        fun handle(it: Animator) {

        }

    }

    inner class OnAnimEnd {

        fun applyOnState(it: Animator) {
            switchAnimIcon.cancelAnimation()
            switchAnimIcon.visibility = GONE
            switch.setImageResource(R.drawable.ic_vpn_on)
            switchIcon.setImageResource(R.drawable.ic_vpn_out_on)
        }
    }

    object ConnectingAnimStart {

        fun handle(it: Animator) {

        }
    }

    inner class ConnectingAnimEnd {

        fun applyConnectingState(it: Animator) {
            // Loads the raw animation and loops it endlessly; the OFF and ON end handlers cancel
            // it and hide the view again.
            switchAnimIcon.setAnimation(R.raw.vpn_animation)
            switchAnimIcon.visibility = VISIBLE
            switchAnimIcon.repeatCount = LottieDrawable.INFINITE
            switch.setImageResource(R.drawable.ic_vpn_off)
            // The ring icon is cleared while connecting so only the looping animation shows behind
            // the off-styled switch.
            switchIcon.setImageDrawable(null)
            switchAnimIcon.playAnimation()
        }
    }

    companion object
}
