/*
 * Coupon on a basket: its code, item id, validity flag and status text.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class BasketCoupon(
    val code: String,
    val itemId: String,
    val valid: Boolean,
    val status: String,
)
