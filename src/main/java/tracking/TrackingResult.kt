package tracking

import analytics.AnalyticsVendor

/**
 * The outcome of sending one event to its trackers.
 */
sealed class TrackingResult {
    object Skipped : TrackingResult()

    data class Failure(val errors: Map<AnalyticsVendor, Throwable>) : TrackingResult()

    data class Success(val succeeded: List<AnalyticsVendor>, val failed: Map<AnalyticsVendor, Throwable>) : TrackingResult()
}
