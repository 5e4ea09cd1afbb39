/*
 * Turns an order into a purchase analytics event and hands it to the analytics hub, returning
 * whatever track gives back. Missing summary fields fall back to empty strings, zero or an empty
 * item list, so the event is still built when the order has no summary.
 */
package app.sync

import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus as ApplicationStatus
import app.analytics.AnalyticsHub
import analytics.events2.PurchaseEventBuilder
import app.analytics.events.AnalyticsEvent
import app.analytics4.PageType
import app.order.Order
import app.service.RequestExecutor

class SubmitRequestUseCase(private val executor: AnalyticsHub): RequestExecutor {
    override suspend fun execute(pageType: PageType, order: Order): Any? {
        return executor.track(buildRequest(order, pageType))
    }

    private suspend fun buildRequest(order: Order, pageType: PageType): AnalyticsEvent {
        val summary = order.summary
        // Only the first coupon with APPLIED status is reported; with none, the coupon is an empty
        // string.
        val coupon = summary?.basketCoupons
            ?.firstOrNull { it.status == ApplicationStatus.APPLIED }
            ?.code ?: ""
        val itemList = summary?.productItems ?: emptyList()

        return PurchaseEventBuilder()
            .setPageCategory(pageType)
            .setCurrency(summary?.currency ?: "")
            .setHashedOrderNumber(summary?.hashedOrderNumber ?: "")
            .setValue(summary?.orderTotal ?: 0.0)
            .setCoupon(coupon)
            .setShippingTotal(summary?.shippingTotal ?: 0.0)
            .setTaxTotal(summary?.taxTotal ?: 0.0)
            .setItems(itemList)
            .setPaymentMethodId(order.paymentInstruments?.firstOrNull()?.paymentMethodId)
            .setShippingMethodId(order.shippingMethod?.id)
            .create()
    }
}
