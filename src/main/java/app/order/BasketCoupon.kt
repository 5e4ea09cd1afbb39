package app.order

import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus

/**
 * A coupon of an order: its code and whether it was applied.
 */
data class BasketCoupon(
    val code: String,
    val status: BasketCouponStatus,
)
