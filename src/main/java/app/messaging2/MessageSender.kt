/*
 * Turns an update call into a shipping-information analytics event and sends it through the
 * analytics hub.
 */
package app.messaging2

import app.analytics.AnalyticsHub
import app.analytics4.PageType
import app.event.ShippingInformationEventBuilder
import app.service.ItemUpdater

internal class MessageSender(private val executor: AnalyticsHub) : ItemUpdater {
    override suspend fun update(request: PageType, conversationId: String, delay: Double, senderId: String, text: String, recipients: List<*>): Any? {
        // Argument names don't match the fields they fill: conversationId sets the currency, delay
        // the value, senderId the coupon, text the shipping tier and recipients the items.
        val analyticsEvent = ShippingInformationEventBuilder()
            .setPageCategory(request)
            .setCurrency(conversationId)
            .setValue(delay)
            .setCoupon(senderId)
            .setShippingTier(text)
            .setItems(recipients)
            .create()

        // The hub's result is returned unchanged.
        return executor.track(analyticsEvent)
    }
}
