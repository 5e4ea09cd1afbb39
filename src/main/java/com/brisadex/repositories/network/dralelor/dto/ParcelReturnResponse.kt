/*
 * Holds one return shipment; toReturnParcel skips it without an id and turns return_status into a
 * ParcelStatusDTO.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ParcelReturnResponse {
    var id: String? = null
    var status: String? = null
    var returned: Boolean? = null
    var products: List<ParcelReturnProductResponse>? = null
    var return_status: ParcelReturnStatusResponse? = null
}
