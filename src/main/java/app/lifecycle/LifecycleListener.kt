/*
 * Start and stop hooks, implemented by PeriodicTimer.
 */
package app.lifecycle

interface LifecycleListener {

	fun onStart()

	fun onStop()
}
