package listeners;

import android.app.Activity;

/**
 * Listener for application lifecycle events like focus change, activity resumed/paused.
 */
public interface LifecycleListener extends BaseListener {
    /**
     * Fired when the application activity becomes in focus/out of focus.
     */
    void r(Activity activity, boolean hasFocus);

    /**
     * Fired when the application activity becomes resumed.
     */
    void onActivityResumed(Activity activity);

    /**
     * Fired when the application activity becomes paused.
     */
    void onActivityPaused(Activity activity);
}
