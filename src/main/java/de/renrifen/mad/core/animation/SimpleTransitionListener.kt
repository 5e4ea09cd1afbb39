/*
 * No-op Transition.TransitionListener: all five callbacks do nothing, so subclasses override just
 * the transition events they handle.
 */
package de.renrifen.mad.core.animation

import androidx.transition.Transition

open class SimpleTransitionListener: Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
