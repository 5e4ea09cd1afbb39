/*
 * Holds one returned product; toReturnProductItems truncates quantity to an Int and uses 1 when it
 * is null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ParcelReturnProductResponse {
    var productID: String? = null
    var quantity: Double? = null
    var status: String? = null
}
