/*
 * Adapts the AppsFlyer SDK to AppsFlyerSource: events are only written to a debug log, and the
 * enabled switch is passed to the SDK's stop call and kept in a local flag.
 */
package analytics.appsflyer

import analytics.AnalyticsVendor
import android.content.Context
import app.analytics.events.AnalyticsEvent
import com.appsflyer.AppsFlyerLib
import logging.Logger
import source.AppsFlyerSource

class AppsFlyerTracker(
    private val appsflyerClient:AppsFlyerLib,
    private val context: Context,
    private val logger:Logger
) : AppsFlyerSource {

    override val provider: AnalyticsVendor = AnalyticsVendor.APPSFLYER

    private var enabled = false

    override fun trackEvent(event: AnalyticsEvent) =
        logger.debugLazy { "Would track event: ${event.name.value} with params: ${event.parameters}" }

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        try{
            // The flag changes only after stop returns, so an exception keeps the previous state;
            // it starts false.
            appsflyerClient.stop(!enabled, context)
            logger.debugLazy { "Setting AppsFlyer enabled state: $enabled" }
            this.enabled = enabled
        } catch (e: Exception) {
            logger.error { "Failed to set AppsFlyer enabled state: ${e.message}" }
        }
    }
}
