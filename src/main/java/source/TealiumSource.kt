package source

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent

/**
 * A tag or experience SDK that takes events while enabled.
 */
interface TealiumSource {
    val vendor: AnalyticsVendor

    var isEnabled: Boolean

    fun trackEvent(event: AnalyticsEvent)
}
