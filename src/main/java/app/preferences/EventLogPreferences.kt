package app.preferences

import android.content.Context

/**
 * Keeps the events in an in-memory set and writes the whole set back to preferences on each new
 * event.
 */
internal open class EventLogPreferences internal constructor() : LogPreferences() {
    private var pendingEvents = HashSet<String>()
    private var pendingBrandId: String? = null

    open fun clearEvents(brandId: String) {
        pendingEvents.clear()
        clearLogs(buildLogKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

    fun logEvent(event: String, brandId: String) {
        // Stored events are loaded only while the in-memory set is empty or holds another brand's
        // events, which means the first call, the first call after clearEvents or a brand change.
        if (pendingEvents.isEmpty() || brandId != pendingBrandId) {
            pendingEvents = HashSet()
            pendingBrandId = brandId
            val savedEvents = getLogs(buildLogKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
            if (savedEvents != null && !savedEvents.isEmpty()) {
                pendingEvents = HashSet(savedEvents as Set<String>)
            }
        }

        pendingEvents.add(event)
        // As a set, a repeated event string is stored only once.
        storeLogs(buildLogKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER), pendingEvents)
    }

    open fun getEvents(brandId: String): Set<String?>? {
        return getLogs(buildLogKey(brandId, LOG_SERVICE_TYPE_EVENT_MANAGER))
    }

    /**
     * Must run before the other methods. Until then reads return null and writes are dropped.
     */
    fun initializeEventLog(applicationContext: Context) {
        initialize(applicationContext)
    }

    companion object {
        private const val LOG_SERVICE_TYPE_EVENT_MANAGER = "log_service_type_event_manager"
    }
}
