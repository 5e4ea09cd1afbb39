package tracking

import analytics.AnalyticsVendor

/**
 * The vendors events may go to; a tracker of any other vendor is never called.
 */
data class TrackingConfig(val enabledProviders: Set<AnalyticsVendor>)
