package listeners;

/**
 * Listener for callback of type of event.
 */
public interface TypeListener extends BaseListener {
    /**
     * Fired when event of specific type is fired.
     */
    void onTypeEvent(Class aClass);
}
