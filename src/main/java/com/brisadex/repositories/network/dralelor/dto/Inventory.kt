/*
 * Mutable holder for one item's availability count, stock level and order flags; every field
 * starts null, meaning unset.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Inventory {
    var ats: Int? = null
    var backorderable: Boolean? = null
    var id: String? = null
    var orderable: Boolean? = null
    var preorderable: Boolean? = null
    var stock_level: Int? = null
}
