/*
 * Looks up an event's tracking providers by its exact runtime class, so subclasses of a mapped
 * class and unmapped events get an empty set.
 */
package app.analytics5

import app.analytics.events.AnalyticsEvent
import app.tracker.TrackerRepository
import kotlin.reflect.KClass

class EventProviderRegistry(
    private val eventProviderMapping: Map<KClass<*>, Set<@JvmSuppressWildcards Any>>
) : TrackerRepository {
    override fun getProvidersFor(event: AnalyticsEvent): Set<Any> {
        return eventProviderMapping[event::class] ?: emptySet()
    }
}
