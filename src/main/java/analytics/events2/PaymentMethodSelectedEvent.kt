/*
 * Carries one payment-method selection as an immutable analytics event. The constructor values are
 * placed once into a keyed parameter map. getParameters returns that map, and getName always
 * reports the fixed checkout event name.
 */
package analytics.events2

import app.analytics.events.AnalyticsEvent
import app.analytics.events.CheckoutEvent
import app.analytics.events.EventName
import app.analytics.fields.EventFieldKeys
import app.analytics4.PageType

data class PaymentMethodSelectedEvent(
    private val pageCategory: PageType,
    private val currency: String,
    private val value: Double,
    private val coupon: String?,
    private val paymentType: String,
    private val items: List<Any>
) : AnalyticsEvent {
    override fun getName(): EventName = CheckoutEvent.PAYMENT_METHOD_SELECTED
    /**
     * A null coupon becomes an empty string through orEmpty, so every value in this map is
     * non-null, as its Any type requires.
     */
    private val parameters = mapOf<EventFieldKeys, Any>(
        (EventFieldKeys.PAGE_CATEGORY to pageCategory.value),
        (EventFieldKeys.CURRENCY to currency),
        (EventFieldKeys.VALUE to value),
        (EventFieldKeys.COUPON to coupon.orEmpty()),
        (EventFieldKeys.PAYMENT_TYPE to paymentType),
        (EventFieldKeys.ITEMS to items)
    )
    private val timestamp: Long = System.currentTimeMillis()

    override fun getParameters() = parameters
}
