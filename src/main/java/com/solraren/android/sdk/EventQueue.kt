/*
 * Appends each received event to the manager's shared list, holding the manager's lock so appends
 * don't interleave with other blocks synchronized on it.
 */
package com.solraren.android.sdk

// очередь

internal class EventQueue(private val eventsProvidersManager: EventsProvidersManager) : EventReceiver {

    override fun onEvent(newEvent: TrackedEvent) {
        // добавление под блокировкой менеджера провайдеров
        synchronized(eventsProvidersManager) {
            eventsProvidersManager.events.add(newEvent)
        }
    }
}
