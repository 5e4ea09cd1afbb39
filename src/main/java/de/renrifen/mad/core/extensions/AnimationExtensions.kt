/*
 * Extensions that chain settings onto ObjectAnimator and Animation, and attach one-shot start or
 * end tasks to these and to ViewPropertyAnimator. Each task helper wraps the task in a listener
 * that runs it and then detaches itself: it removes itself from an ObjectAnimator, or clears the
 * single listener slot of a ViewPropertyAnimator or an Animation. The setters use apply, so they
 * return the same receiver for further calls.
 */
package de.renrifen.mad.core.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.Interpolator
import de.renrifen.mad.core.animation.SimpleAnimationListener
import de.renrifen.mad.core.animation.SimpleAnimatorListener

/**
 * Registers an [task] to be called with this [ViewPropertyAnimator] will end.
 * After [task] is called the listener is removed from the animator.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ViewPropertyAnimator.doOnAnimationEnd(crossinline task: () -> Unit) = setListener(object : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        task()
        setListener(null)
    }
})

/**
 * Returns this same animator, so the call can be chained with the other setters.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ObjectAnimator.setAnimationDuration(duration: Long) = apply {
    this.setDuration(duration)
}

@Suppress("NOTHING_TO_INLINE")
inline fun ObjectAnimator.setAnimationInterpolator(interpolator: TimeInterpolator) = apply {
    this.setInterpolator(interpolator)
}

inline fun ObjectAnimator.doOnAnimationEnd(crossinline task: () -> Unit): ObjectAnimator = apply {

    val listener = object : SimpleAnimatorListener() {
        // Overrides the variant that also receives isReverse.
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            task()
            // this is the anonymous listener, so only it is unregistered and the task runs once.
            removeListener(this)
        }
    }

    this.addListener(listener)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Animation.setAnimationDuration(duration: Long) = apply {
    this.setDuration(duration)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Animation.setAnimationInterpolator(interpolator: Interpolator) = apply {
    this.setInterpolator(interpolator)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Animation.doOnAnimationEnd(crossinline task: () -> Unit): Animation = apply {
    // setAnimationListener replaces any listener already set on this Animation.
    this.setAnimationListener(object : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            task()
            setAnimationListener(null)
        }
    })
}

@Suppress("NOTHING_TO_INLINE")
inline fun ObjectAnimator.doOnAnimationStart(crossinline task: () -> Unit): ObjectAnimator = apply {
    val listener = object : SimpleAnimatorListener() {
        override fun onAnimationStart(animation: Animator) {
            task()
            // Removing itself after the first start keeps later restarts of the animator from
            // running the task again.
            removeListener(this)
        }
    }
    this.addListener(listener)
}

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline fun ObjectAnimator.setAnimationEvaluator(typeEvaluator: TypeEvaluator<out Any>) = apply {
    // The unchecked cast lets an evaluator with any value type be passed to setEvaluator.
    this.setEvaluator(typeEvaluator as TypeEvaluator<Any>)
}
