/*
 * Builds a payment-method-selected event from the checkout values and hands it to the
 * AnalyticsHub. The hub's track result is returned unchanged.
 */
package search

import analytics.events2.PaymentMethodSelectedEventBuilder
import app.analytics.AnalyticsHub
import app.analytics4.PageType
import app.service.ItemSubmitter

/**
 * Sends the payment-method-selected event through the analytics hub and returns the hub's result.
 */
class SearchTrackerImpl(private val hub: AnalyticsHub) : ItemSubmitter {
    /**
     * Each argument goes to the builder unchanged, and a null coupon is passed through as null.
     */
    override suspend fun submit(pageCategory: PageType, currency: String, value: Double, coupon: String?, paymentType: String, items: List<Any>): Any? =
        hub.track(
            PaymentMethodSelectedEventBuilder()
                .setPageCategory(pageCategory)
                .setCurrency(currency)
                .setValue(value)
                .setCoupon(coupon)
                .setPaymentType(paymentType)
                .setItems(items)
                .create()
        )
}
