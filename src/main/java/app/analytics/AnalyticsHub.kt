package app.analytics

import app.analytics.events.AnalyticsEvent
import tracking.TrackingResult

/**
 * Sends one event to every tracker that takes it and says how each fared.
 */
interface AnalyticsHub {
    suspend fun track(event: AnalyticsEvent): TrackingResult
}
