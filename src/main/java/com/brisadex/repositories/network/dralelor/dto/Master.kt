/*
 * Mutable holder pairing a master ID and link with an orderable flag and price; every field starts
 * null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Master {
    var link: String? = null
    var master_id: String? = null
    var orderable: Boolean? = null
    var price: Double? = null
}
