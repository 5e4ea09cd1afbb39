/*
 * Mutable holder for a size and body measurements, each kept as a nullable string rather than a
 * number and null until set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ModelInfoResponse {
    var bust: String? = null
    var height: String? = null
    var hips: String? = null
    var size: String? = null
    var waist: String? = null
}
