package source

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent

/**
 * The AppsFlyer SDK as the attribution tracker uses it.
 */
interface AppsFlyerSource {
    val provider: AnalyticsVendor

    fun trackEvent(event: AnalyticsEvent)

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)
}
