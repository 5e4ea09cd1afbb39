/*
 * Wraps a JSON list of baskets in a nullable array property.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class BasketListDraleLorDTO {
    var baskets: Array<BasketDraleLorDTO>? = null
}
