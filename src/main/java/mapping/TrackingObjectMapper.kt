package mapping

import app.order.BasketCoupon
import app.order.Order
import app.order.OrderSummary
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.GlobalETrackingObject

/**
 * A Global-E purchase (the page's trackOrder data) as the app's [Order], for the purchase tracking
 * (GlobalECheckoutFragment -> GlobalECheckoutViewModel.trackPurchase). Global-E reports totals in the
 * customer's currency; the items are the basket's, as the order was created.
 */
object TrackingObjectMapper {
    fun fromGlobalETracking(tracking: GlobalETrackingObject, items: List<BasketProductItem>): Order {
        val details = tracking.details
        return Order(
            orderId = tracking.orderId.orEmpty(), omsOrderId = null, customerEmail = null,
            confirmationStatus = null, paymentStatus = null, status = null, orderPlacedDate = null, creationDate = null,
            billingAddress = null, shippingAddress = null, shippingMethod = null, shippingStatus = null, mergedStatus = null,
            summary = OrderSummary(
                orderNumber = tracking.orderId,
                orderTotal = details?.customerTotalPrice,
                currency = details?.customerCurrency,
                productItems = items,
                hashedOrderNumber = tracking.sfccHashedOrderNumber,
                basketCoupons = details?.discounts.orEmpty().mapNotNull { it.couponCode }.map { BasketCoupon(it, BasketCouponStatus.APPLIED) },
                shippingTotal = details?.customerDiscountedShippingPrice,
                taxTotal = details?.customerTotalVAT,
            ),
            parcels = emptyList(),
            paymentInstruments = null,
        )
    }
}
