/*
 * Callback pair invoked when something starts and when it stops.
 */
package app.lifecycle;

public interface LifecycleListener {

	void onStart();

	void onStop();

}
