package listeners;

import events.Event;

/**
 * Listener for event callback, usually when event is removed.
 */
public interface EventRemoveListener extends BaseListener {
    /**
     * Fires when the provided [Event] is removed.
     */
    void onEventRemoved(Event e);
}
