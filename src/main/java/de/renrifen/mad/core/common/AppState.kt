/*
 * Tracks whether the app is in the foreground or background by counting started activities through
 * the lifecycle callbacks, and notifies registered listeners whenever that state changes. A start
 * updates the state at once. A stop defers the update by DELAY on the main-looper handler, and
 * every later start or stop cancels the pending update, so switching between activities does not
 * report a brief BACKGROUND.
 */
package de.renrifen.mad.core.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

object AppState: Application.ActivityLifecycleCallbacks {

    fun interface StateListener {
        fun onStateChanged(state: State)
    }

    enum class State { BACKGROUND, FOREGROUND }

    private val TAG = AppState::class.java.name

    /**
     * Grace period in milliseconds before a stop is evaluated.
     */
    private const val DELAY = 500L

    var currentState = State.BACKGROUND
        private set

    /**
     * Number of started, not yet stopped activities; zero means BACKGROUND.
     */
    private var started = 0
    private val handler = Handler(Looper.getMainLooper())
    private val stateListeners = HashSet<StateListener>()

    private fun notifyListeners(state: State) {
        for (stateListener in stateListeners) {
            stateListener.onStateChanged(state)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Dropping the pending delayed check means a stale one from an earlier stop cannot run
        // later.
        started++
        handler.removeCallbacksAndMessages(null)
        updateState()
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        handler.removeCallbacksAndMessages(null)
        // Example: activity A stops and B starts 100 ms later; B's start removes this callback,
        // started goes 1→0→1, and no BACKGROUND is reported.
        handler.postDelayed({
            updateState()
        }, DELAY)
    }

    private fun updateState() {
        val lastState = currentState
        currentState = if (started == 0) State.BACKGROUND else State.FOREGROUND
        if (currentState != lastState) {
            notifyListeners(currentState)
        }
    }

    fun clearStateListeners() {
        stateListeners.clear()
    }

    fun addStateListener(stateListener: StateListener) {
        // Only a newly added listener gets the current state at once; adding the same listener
        // again does nothing.
        if (stateListeners.add(stateListener)) {
            stateListener.onStateChanged(currentState)
        }
    }

    fun removeStateListener(stateListener: StateListener) {
        stateListeners.remove(stateListener)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

}
