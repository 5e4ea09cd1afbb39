package source

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent

/**
 * The tag manager SDK, which holds the consent-bound tags, as the tag manager tracker uses it.
 */
interface ConsentSource {
    val vendor: AnalyticsVendor

    var isEnabled: Boolean

    fun track(event: AnalyticsEvent)
}
