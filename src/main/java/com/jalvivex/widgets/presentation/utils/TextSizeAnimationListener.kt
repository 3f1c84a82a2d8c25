package com.jalvivex.widgets.presentation.utils

import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView
import androidx.transition.Transition

/**
 * Animates a text view's size (in sp) from [fromSize] to [toSize] while a transition runs, over the
 * transition's own duration and interpolator, and settles on [toSize] when it ends or is cancelled.
 */
class TextSizeAnimationListener(
    private val textView: TextView,
    private val fromSize: Float,
    private val toSize: Float,
) : Transition.TransitionListener {

    private var animator: ValueAnimator? = null

    override fun onTransitionStart(transition: Transition) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(fromSize, toSize).apply {
            if (transition.duration >= 0) duration = transition.duration
            transition.interpolator?.let { interpolator = it }
            addUpdateListener {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.animatedValue as Float)
            }
            start()
        }
    }

    override fun onTransitionEnd(transition: Transition) {
        finish()
    }

    override fun onTransitionCancel(transition: Transition) {
        finish()
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    private fun finish() {
        animator?.cancel()
        animator = null
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, toSize)
    }
}
