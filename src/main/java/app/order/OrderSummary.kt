package app.order

import android.os.Bundle
import app.tracking.basketItemBundles
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

/**
 * Totals may be null, but both lists are always present, possibly empty.
 */
data class OrderSummary(
    val orderNumber: String?,
    val orderTotal: Double?,
    val currency: String?,
    val productItems: List<Bundle>,
    val hashedOrderNumber: String?,
    val basketCoupons: List<BasketCoupon>,
    val shippingTotal: Double?,
    val taxTotal: Double?
)

/**
 * The summary of the shop's order lines: they become the purchase event's item bundles, as add_to_cart's do
 * (AnalyticsMapper puts a list of bundles as it is).
 */
fun OrderSummary(
    orderNumber: String?, orderTotal: Double?, currency: String?, productItems: List<BasketProductItem>, hashedOrderNumber: String?,
    basketCoupons: List<BasketCoupon>, shippingTotal: Double?, taxTotal: Double?
): OrderSummary = OrderSummary(orderNumber, orderTotal, currency, productItems.basketItemBundles(), hashedOrderNumber, basketCoupons, shippingTotal, taxTotal)
