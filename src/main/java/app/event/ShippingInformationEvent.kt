package app.event

import app.analytics.events.AnalyticsEvent
import app.analytics.events.CheckoutEvent
import app.analytics.events.EventName
import app.analytics4.PageType
import app.analytics.params.EventFieldKeys
import app.util.PairFactory

data class ShippingInformationEvent(
    private val pageCategory: PageType,
    private val currency: String,
    private val value: Double,
    private val coupon: String?,
    private val shippingTier: String,
    private val items: List<Any?>
) : AnalyticsEvent {

    override val name: EventName = CheckoutEvent.SHIPPING_INFORMATION
    /**
     * Parameters are built once from the constructor values. A null coupon is sent as an empty
     * string, so the COUPON key is always present.
     */
    override val parameters: Map<EventFieldKeys, Any?> = mapOf(
            PairFactory.of(EventFieldKeys.PAGE_CATEGORY, pageCategory.value),
            PairFactory.of(EventFieldKeys.CURRENCY, currency),
            PairFactory.of(EventFieldKeys.VALUE, value),
            PairFactory.of(EventFieldKeys.COUPON, coupon ?: ""),
            PairFactory.of(EventFieldKeys.SHIPPING_TIER, shippingTier),
            PairFactory.of(EventFieldKeys.ITEMS, items)
    )
    /**
     * Captured when the event object is created. It is private and not part of parameters.
     */
    private val timestamp: Long = System.currentTimeMillis()
}
