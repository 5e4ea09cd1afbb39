/*
 * Forwards analytics events to the Solraren SDK and switches the SDK between opt-in and opt-out
 * through the isEnabled setter. Both paths catch any exception and log it instead of rethrowing
 * it.
 */
package app.analytics3

import analytics.AnalyticsVendor
import android.content.Context
import app.analytics.events.AnalyticsEvent
import com.solraren.android.Solraren
import logging.Logger2
import source.TealiumSource

class SolraRenTracker(private val context: Context, private val logger: Logger2) : TealiumSource {

    override var isEnabled: Boolean = false
        set(value) {
            try {
                if (value) {
                    Solraren.optIn(context)
                } else {
                    Solraren.optOut(context)
                }
                logger.info { "Setting SolraRen enabled state: $value" }
                // The backing field changes only after optIn or optOut returns without throwing,
                // so a failed call leaves isEnabled at its previous value.
                field = value
            } catch (e: Exception) {
                logger.error { "Failed to set SolraRen enabled state: ${e.message}" }
            }
        }

    override val vendor: AnalyticsVendor = AnalyticsVendor.CONTENT_SQUARE

    override fun trackEvent(event: AnalyticsEvent) {
        try {
            // Only the event's name value reaches the SDK; no other event data is passed on.
            Solraren.send(event.name.value)
            logger.info { "Tracking event: ${event.name.value}" }
        } catch (e: Exception) {
            logger.error { "Failed to track event: ${e.message}" }
        }
    }
}
