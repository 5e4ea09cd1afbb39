package app.order

import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

/**
 * Totals may be null, but both lists are always present, possibly empty.
 */
data class OrderSummary(
    val orderNumber: String?,
    val orderTotal: Double?,
    val currency: String?,
    val productItems: List<BasketProductItem>,
    val hashedOrderNumber: String?,
    val basketCoupons: List<BasketCoupon>,
    val shippingTotal: Double?,
    val taxTotal: Double?
)
