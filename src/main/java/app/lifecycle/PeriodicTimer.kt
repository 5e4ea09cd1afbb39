/*
 * Runs the callback at once on stop, then repeatedly on a daemon timer thread until onStart
 * cancels the timer.
 */
package app.lifecycle

import java.util.Timer
import java.util.TimerTask

class PeriodicTimer(private val periodMillis: Long,
		private val lifecycleListenerCallback: () -> Unit) : LifecycleListener {

	private var timer: Timer? = null

	override fun onStart() {
		timer?.cancel()
		timer = null
	}

	override fun onStop() {
		lifecycleListenerCallback()
		timer = Timer(true).apply {
			// The first repeat comes one period after the immediate call.
			scheduleAtFixedRate(object: TimerTask() {
				override fun run() {
					lifecycleListenerCallback()
				}
			}, periodMillis, periodMillis)
		}
	}
}
