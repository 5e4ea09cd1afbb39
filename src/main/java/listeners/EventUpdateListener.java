package listeners;

import events.Event;

/**
 * Listener for callback of events, usually when event is updated.
 */
public interface EventUpdateListener extends BaseListener {
    /**
     * Fires when the provided [Event] is updated.
     */
    void onEventUpdated(Event e);
}
