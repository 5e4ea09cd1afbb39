package de.renrifen.mad.core.animation

import android.view.animation.Animation

/**
 * No-op base, so subclasses override only the animation callbacks they need.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
