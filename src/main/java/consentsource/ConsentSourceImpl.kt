package consentsource

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent
import logging.Logger2
import sdk.CoreSdk
import sdk.TrackEvent
import source.ConsentSource

/**
 * The tag manager instance as the consent tracker uses it: enabling grants the instance's consent,
 * and events go to it with their parameters keyed by field name.
 */
class ConsentSourceImpl(private val coreSdk: CoreSdk, private val logger: Logger2) : ConsentSource {

    override val vendor: AnalyticsVendor = AnalyticsVendor.TEALIUM

    override var isEnabled: Boolean
        get() = coreSdk.consentGranted
        set(value) {
            coreSdk.consentGranted = value
            logger.info { "Tag manager consent granted: $value" }
        }

    override fun track(event: AnalyticsEvent) {
        val data = event.parameters.entries
            .mapNotNull { (field, value) -> value?.let { field.value to it } }
            .toMap()
        coreSdk.track(TrackEvent(event.name.value, data))
    }
}
