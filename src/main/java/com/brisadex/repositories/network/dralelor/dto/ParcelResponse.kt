/*
 * Holds one shipped parcel of an order; toParcel drops it when id is null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ParcelResponse {
    var parcel_status: ParcelStatusResponse? = null
    var id: String? = null
    var status: String? = null
    var product_items: List<ProductItemDraleLorDTO>? = null
}
