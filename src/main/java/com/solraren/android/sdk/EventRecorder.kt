/*
 * Prepares each incoming state change, then adds it to the events providers manager, in that
 * order.
 */
package com.solraren.android.sdk

internal class EventRecorder(private val eventsProvidersManager: EventsProvidersManager) :
    ChangeListener {
    override fun onChange(newEvent: StateChange) {
        newEvent.prepare()
        eventsProvidersManager.addEvent(newEvent)
    }
}
