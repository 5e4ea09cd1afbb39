/*
 * Wraps a list of products, with count and total held as strings rather than numbers.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductShopListDraleLorDTO {
    var count: String? = null
    var data: Array<ProductShopDraleLorDTO>? = null
    var total: String? = null
}
