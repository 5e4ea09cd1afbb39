/*
 * Mutable holder for one product variation group, with link, orderability, id and variation
 * values.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class VariationGroup {
    var link: String? = null
    var orderable: Boolean? = null
    var product_id: String? = null
    var variation_values: VariationValues? = null
}
