/*
 * Event callback that takes a Kotlin Continuation and returns Object, in suspend-function style.
 */
package listeners;

import events.Event;
import kotlin.coroutines.Continuation;

/**
 * Listener for event callbacks.
 */
public interface EventCallback extends BaseListener {
    Object onEventCallback(Event e, Continuation $completion);
}
