/*
 * Builds the tracker repository that decides which tracking providers receive each analytics event
 * class, keyed by the event's class. The registry it returns matches events by their exact runtime
 * class.
 */
package app.analytics5

import analytics.tagmanager.TagManagerProvider
import app.analytics.FirebaseAnalyticsProvider
import analytics.events2.PaymentMethodSelectedEvent
import app.event.ShippingInformationEvent
import analytics.events2.PurchaseEvent
import app.attribution.AppsFlyerTracker
import crashreport.CrashReportTracker
import app.tracker.TrackerRepository
import app.tracking.experience.ExperienceTracker
import kotlin.reflect.KClass

class AnalyticsModule(
    private val analyticsProvider: FirebaseAnalyticsProvider,
    private val crashReportProvider: CrashReportTracker,
    private val attributionProvider: AppsFlyerTracker,
    private val tagManagerProvider: TagManagerProvider,
    private val experienceProvider: ExperienceTracker
) {
    fun createEventProviderRegistry(): TrackerRepository {
        // Each of the three event classes maps to a one-element set holding only
        // analyticsProvider. Any event class missing from this map gets an empty provider set from
        // the registry.
        val mapping = mapOf<KClass<*>, Set<Any>>(
            PaymentMethodSelectedEvent::class to setOf(analyticsProvider),
            ShippingInformationEvent::class to setOf(analyticsProvider),
            PurchaseEvent::class to setOf(analyticsProvider)
        )
        return EventProviderRegistry(mapping)
    }
}
