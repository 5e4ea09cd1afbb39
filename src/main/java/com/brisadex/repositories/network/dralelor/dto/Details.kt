/*
 * Mutable holder of optional detail fields; each starts null until set, and nothing is required.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Details {
    var actionObject: String? = null
    var code: String? = null
    var parameters: Array<out String>? = null
    var shipmentId: String? = null
    var success: Boolean? = null
}
