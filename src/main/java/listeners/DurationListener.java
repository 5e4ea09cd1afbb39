package listeners;

/**
 * Listener for callback of duration change.
 */
public interface DurationListener extends BaseListener {

    /**
     * Fired when the duration changes
     */
    void onDurationChanged(long duration);

}
