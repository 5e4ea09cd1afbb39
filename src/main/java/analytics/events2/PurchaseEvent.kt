/*
 * Represents a completed purchase as an analytics event. It maps order totals, identifiers, items
 * and the page category onto field keys, and it reports the PURCHASE checkout name.
 */
package analytics.events2

import app.analytics.events.AnalyticsEvent
import app.analytics.events.CheckoutEvent
import app.analytics.events.EventName
import app.analytics.fields.EventFieldKeys
import app.analytics4.PageType

/**
 * No parameter has a default, so every field, including the nullable IDs, must be passed in.
 * PurchaseEventBuilder supplies all eleven of them.
 */
class PurchaseEvent(
    private val pageCategory: PageType,
    private val currency: String,
    private val hashedOrderNumber: String,
    private val value: Double,
    private val affiliation: String,
    private val couponCode: String,
    private val shippingTotal: Double,
    private val taxTotal: Double,
    private val items: List<Any>,
    private val paymentMethodId: String?,
    private val shippingMethodId: String?
) : AnalyticsEvent {
    override fun getName(): EventName = CheckoutEvent.PURCHASE
    /**
     * The value type is Any? because paymentMethodId and shippingMethodId may be null and are
     * stored as they are. The payment-selection event handles its nullable coupon differently,
     * turning it into an empty string.
     */
    private val parameters = mapOf<EventFieldKeys, Any?>(
        (EventFieldKeys.PAGE_CATEGORY to pageCategory.value),
        (EventFieldKeys.CURRENCY to currency),
        (EventFieldKeys.HASHED_ORDER_NUMBER to hashedOrderNumber),
        (EventFieldKeys.VALUE to value),
        (EventFieldKeys.AFFILIATION to affiliation),
        (EventFieldKeys.COUPON to couponCode),
        (EventFieldKeys.SHIPPING_TOTAL to shippingTotal),
        (EventFieldKeys.TAX_TOTAL to taxTotal),
        (EventFieldKeys.ITEMS to items),
        (EventFieldKeys.PAYMENT_METHOD_ID to paymentMethodId),
        (EventFieldKeys.SHIPPING_METHOD_ID to shippingMethodId)
    )
    private val timestamp: Long = System.currentTimeMillis()

    override fun getParameters() = parameters
}
