package app.order

/**
 * Totals may be null, but both lists are always present, possibly empty.
 */
data class OrderSummary(
    val orderNumber: String?,
    val orderTotal: Double?,
    val currency: String?,
    val productItems: List<ProductItem2>,
    val hashedOrderNumber: String?,
    val basketCoupons: List<BasketCoupon>,
    val shippingTotal: Double?,
    val taxTotal: Double?
)
