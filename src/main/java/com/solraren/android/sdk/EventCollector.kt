/*
 * Appends each received event to the manager's shared events list, locking on the manager itself.
 */
package com.solraren.android.sdk

internal class EventCollector(private val eventsProvidersManager: EventsProvidersManager) : EventSink {

    override fun addEvent(newEvent: Event) {
        synchronized(eventsProvidersManager) {
            eventsProvidersManager.events.add(newEvent)
        }
    }
}
