package app.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Trigger an [action] when this [LifecycleOwner] is started, primarily to trigger some UI action.
 *
 * If the [Lifecycle.currentState] is already at least [Lifecycle.State.STARTED], the action runs
 * immediately. Otherwise, wait for [DefaultLifecycleObserver.onResume] to be called.
 */
fun LifecycleOwner.runWhenStarted(action: () -> Unit) {
    val lifecycle = this.lifecycle
    val currentState = lifecycle.currentState

    // If the owner is already started or later, the action runs now, synchronously, inside this
    // call.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        action.invoke()
    } else {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit
            override fun onResume(owner: LifecycleOwner) {
                // The observer is removed before running, so the action fires only once even if
                // the owner resumes again.
                owner.lifecycle.removeObserver(this)
                action.invoke()
            }
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) = Unit
            override fun onDestroy(owner: LifecycleOwner) = Unit
            override fun onStart(owner: LifecycleOwner) = Unit
        }
        // If the owner never reaches resumed, the action never runs.
        lifecycle.addObserver(lifecycleObserver)
    }
}
