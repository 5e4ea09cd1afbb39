/*
 * Callback contract receiving each named event together with its payload.
 */
package events;

import events2.EventPayload;

public interface EventListener2 {

    void onEvent(String eventName, EventPayload payload);
}
