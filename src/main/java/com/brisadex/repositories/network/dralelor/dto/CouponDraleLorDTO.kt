/*
 * Holds a coupon's code, item id, status code and validity flag, each nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class CouponDraleLorDTO {
	var code: String? = null
	var coupon_item_id: String? = null
	var status_code: String? = null
	var valid: Boolean? = null
}
