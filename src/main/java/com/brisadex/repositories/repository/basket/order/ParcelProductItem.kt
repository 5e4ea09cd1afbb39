/*
 * Describes one product line inside a parcel, with base and actual price, quantity and a raw
 * status string.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class ParcelProductItem {
	var basePrice: Double? = null
	var price: Double? = null
	var productId: String? = null
	var productName: String? = null
	var quantity: Int? = null
	var status: String? = null
}
