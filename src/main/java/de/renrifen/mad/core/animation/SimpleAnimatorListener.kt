/*
 * Empty implementations of every Animator.AnimatorListener callback, so subclasses override only
 * the callbacks they need.
 */
package de.renrifen.mad.core.animation

import android.animation.Animator

open class SimpleAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
