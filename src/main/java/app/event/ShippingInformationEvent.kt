/*
 * Describes a checkout shipping-information analytics event. Constructor values are copied once
 * into a keyed parameter map, which getParameters returns, and getName gives a fixed checkout
 * event name.
 */
package app.event

import app.analytics.events.AnalyticsEvent
import app.analytics.events.CheckoutEvent
import app.analytics.events.EventName
import app.analytics4.PageType
import app.analytics.fields.EventFieldKeys

data class ShippingInformationEvent(
    private val pageCategory: PageType,
    private val currency: String,
    private val value: Double,
    private val coupon: String?,
    private val shippingTier: String,
    private val items: List<Any?>
) : AnalyticsEvent {

    override fun getName(): EventName = CheckoutEvent.SHIPPING_INFORMATION
    /**
     * Built once at construction. A null coupon is sent as an empty string, and the page category
     * contributes its value rather than the enum itself.
     */
    private val parameters: Map<EventFieldKeys, Any?> = mapOf(
            (EventFieldKeys.PAGE_CATEGORY to pageCategory.value),
            (EventFieldKeys.CURRENCY to currency),
            (EventFieldKeys.VALUE to value),
            (EventFieldKeys.COUPON to (coupon ?: "")),
            (EventFieldKeys.SHIPPING_TIER to shippingTier),
            (EventFieldKeys.ITEMS to items)
    )
    private val timestamp: Long = System.currentTimeMillis()

    override fun getParameters() = parameters
}
