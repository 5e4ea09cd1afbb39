/*
 * Builds PeriodicTimers that fire every 180000 ms with the given callback.
 */
package app.lifecycle

class TimerFactory {

	companion object {
		private const val PERIOD_MILLIS: Long = 3 * 60 * 1000  // 3 minutes
	}

	fun createTimer(lifecycleListenerCallback: () -> Unit): LifecycleListener {
		return PeriodicTimer(PERIOD_MILLIS, lifecycleListenerCallback)
	}
}
