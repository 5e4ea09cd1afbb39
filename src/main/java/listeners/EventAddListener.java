package listeners;

import events.Event;

/**
 * Listener for callback of events, usually when new event is added.
 */
public interface EventAddListener extends BaseListener {
    /**
     * Fired when given [Event] is added.
     */
    void onEventAdded(Event e);
}
