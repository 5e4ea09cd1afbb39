/*
 * Collects payment-selection fields through chainable setters and turns them into a
 * PaymentMethodSelectedEvent when create is called. Any field that is never set keeps its default.
 */
package analytics.events2

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsEventBuilder
import app.analytics4.PageType

class PaymentMethodSelectedEventBuilder : AnalyticsEventBuilder() {

    /**
     * The defaults are zero, null, UNDEFINED, empty strings and an empty list, so create still
     * builds an event when no setter was called.
     */
    private var value = 0.0
    private var coupon: String? = null
    private var pageCategory: PageType = PageType.UNDEFINED
    private var currency = ""
    private var paymentType = ""
    private var items: List<Any> = emptyList()

    override suspend fun create(): AnalyticsEvent {
        return PaymentMethodSelectedEvent(
            pageCategory,
            currency,
            value,
            coupon,
            paymentType,
            items
        )
    }

    /**
     * Each setter returns this builder through apply, so calls can be chained in any order before
     * create.
     */
    fun setCoupon(coupon: String?) = apply { this.coupon = coupon }
    fun setCurrency(currency: String) = apply { this.currency = currency }
    fun setItems(items: List<Any>) = apply { this.items = items }
    fun setPageCategory(pageCategory: PageType) = apply { this.pageCategory = pageCategory }
    fun setPaymentType(paymentType: String) = apply { this.paymentType = paymentType }
    fun setValue(value: Double) = apply { this.value = value }
}
