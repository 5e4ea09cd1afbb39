/*
 * Collects shipping-information event fields through chainable setters, each of which returns this
 * same builder, and create turns the current values into a ShippingInformationEvent. A field that
 * is never set keeps its default: an undefined page category, an empty currency and shipping tier,
 * a zero value, a null coupon and an empty item list.
 */
package app.event

import app.analytics.events.AnalyticsEventBuilder
import app.analytics4.PageType

class ShippingInformationEventBuilder : AnalyticsEventBuilder() {

    private var pageCategory: PageType = PageType.UNDEFINED
    private var currency = ""
    private var value = 0.0
    private var coupon: String? = null
    private var shippingTier: String = ""
    private var items:  List<Any?> = emptyList()

    /**
     * Reads the fields at call time, so setters called after create do not change an event already
     * built, and create can be called repeatedly.
     */
    override suspend fun create(): ShippingInformationEvent {
        return ShippingInformationEvent(
            pageCategory = pageCategory,
            currency = currency,
            value = value,
            coupon = coupon,
            shippingTier = shippingTier,
            items = items
        )
    }

    fun setCoupon(coupon: String?): ShippingInformationEventBuilder {
        this.coupon = coupon
        return this
    }

    fun setCurrency(currency: String): ShippingInformationEventBuilder {
        this.currency = currency
        return this
    }

    fun setItems(items: List<Any?>) : ShippingInformationEventBuilder{
        this.items = items
        return this
    }

    fun setPageCategory(pageCategory: PageType): ShippingInformationEventBuilder {
        this.pageCategory = pageCategory
        return this
    }

    fun setShippingTier(shippingTier: String) : ShippingInformationEventBuilder {
        this.shippingTier = shippingTier
        return this
    }

    fun setValue(value: Double) : ShippingInformationEventBuilder {
        this.value = value
        return this
    }
}
