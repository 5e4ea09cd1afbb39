/*
 * Gathers purchase details through chainable setters. When create is called, it passes all eleven
 * fields, in the constructor's order, to a new PurchaseEvent. Unset fields keep their defaults, so
 * a builder given only some setters still yields an event.
 */
package analytics.events2

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsEventBuilder
import app.analytics4.PageType

class PurchaseEventBuilder : AnalyticsEventBuilder() {

    private var value  = 0.0
    private var shippingTotal = 0.0
    private var taxTotal = 0.0
    /**
     * Both method IDs default to null and stay null unless set, and PurchaseEvent then puts null
     * into its map for them.
     */
    private var paymentMethodId: String? = null
    private var shippingMethodId: String? = null
    private var pageCategory: PageType = PageType.UNDEFINED
    private var currency = ""
    private var hashedOrderNumber = ""
    /**
     * affiliation is the only default that is neither empty nor zero, and no setter changes it, so
     * every event from this builder carries that same value.
     */
    private var affiliation = "app"
    private var coupon = ""
    private var items: List<Any> = emptyList()

    override suspend fun create(): AnalyticsEvent {
        return PurchaseEvent(
            pageCategory,
            currency,
            hashedOrderNumber,
            value,
            affiliation,
            coupon,
            shippingTotal,
            taxTotal,
            items,
            paymentMethodId,
            shippingMethodId
        )
    }

    fun setCoupon(couponCode: String) = apply { this.coupon = couponCode }
    fun setCurrency(currency: String) = apply { this.currency = currency }
    fun setHashedOrderNumber(hashedOrderNumber: String) = apply { this.hashedOrderNumber = hashedOrderNumber }
    fun setItems(items: List<Any>) = apply { this.items = items }
    fun setValue(value: Double) = apply { this.value = value }
    fun setPageCategory(pageCategory: PageType) = apply { this.pageCategory = pageCategory }
    fun setPaymentMethodId(paymentMethodId: String?) = apply { this.paymentMethodId = paymentMethodId }
    fun setShippingMethodId(shippingMethodId: String?) = apply { this.shippingMethodId = shippingMethodId }
    fun setShippingTotal(shippingTotal: Double) = apply { this.shippingTotal = shippingTotal }
    fun setTaxTotal(taxTotal: Double) = apply { this.taxTotal = taxTotal }
}
