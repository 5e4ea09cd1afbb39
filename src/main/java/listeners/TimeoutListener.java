package listeners;

/**
 * Listener for callback of timeout.
 */
public interface TimeoutListener extends BaseListener {
    /**
     * Fired when a timeout has occurred.
     */
    void onTimeout(long duration);
}
