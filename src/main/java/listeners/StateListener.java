package listeners;

import events.Event;

/**
 * Listener for SDK state changes.
 */
public interface StateListener extends BaseListener {
    /**
     * Fired when the SDK state changes.
     */
    void onStateChanged(Event state);
}
