package tracking

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent

/**
 * A tracker of one vendor: takes events while enabled, and is switched on and off by consent.
 */
interface TrackerSource {
    val vendor: AnalyticsVendor

    suspend fun track(event: AnalyticsEvent): Result<Unit>

    fun enable()

    fun disable()
}
