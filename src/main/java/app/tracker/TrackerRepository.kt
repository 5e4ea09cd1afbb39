package app.tracker

import app.analytics.events.AnalyticsEvent

/**
 * Says which trackers an event goes to.
 */
interface TrackerRepository {
    fun getProvidersFor(event: AnalyticsEvent): Set<Any>
}
