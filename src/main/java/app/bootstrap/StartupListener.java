/*
 * Listener type accepted by AppLauncher.addListener, with one callback for startup and one for
 * failure.
 */
package app.bootstrap;

public interface StartupListener {
    void onStarted();
    void onFailed();
}
