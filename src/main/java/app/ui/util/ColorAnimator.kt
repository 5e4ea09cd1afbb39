package app.ui.util

import android.animation.ValueAnimator

/**
 * Animates a color from [from] to [to] over [duration] ms and hands each step's color to
 * [onUpdate].
 */
class ColorAnimator(from: Int, to: Int, duration: Int, private val onUpdate: (Int) -> Unit) {
    private val animator = ValueAnimator.ofArgb(from, to).also {
        it.duration = duration.toLong()
        it.addUpdateListener { animation -> onUpdate(animation.animatedValue as Int) }
    }

    fun start() = animator.start()
}
