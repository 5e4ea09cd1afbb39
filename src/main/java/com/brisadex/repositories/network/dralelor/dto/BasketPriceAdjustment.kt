/*
 * Describes a basket price adjustment: required title and discount, with optional coupon,
 * promotion and flag fields.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class BasketPriceAdjustment(
    val title: String,
    val discount: Double,
    var couponCode: String? = null,
    var custom: Boolean? = null,
    var manual: Boolean? = null,
    var promotionId: String? = null
)
