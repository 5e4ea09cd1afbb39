/*
 * Describes one price adjustment with its coupon code, promotion id and amount.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class PriceAdjustment {
    var coupon_code: String? = null
    var custom: Boolean? = null
    var item_text: String? = null
    var manual: Boolean? = null
    var price: Double? = null
    var promotion_id: String? = null
}
