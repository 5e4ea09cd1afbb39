/*
 * Describes one shipment parcel: its id, detailed status, contained product items, raw status
 * string and returned flag.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class Parcel {
	var id: String? = null
	var parcelStatus: ParcelStatusDTO? = null
	var productItems: List<ParcelProductItem>? = null
	var status: String? = null
	var returned: Boolean? = null
}
