/*
 * Mutable fit details for a model: an ID, size and body measurements, all optional strings.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
data class ModelFitInfo(
    var id: String? = null,
    var size: String? = null,
    var height: String? = null,
    var waist: String? = null,
    var bust: String? = null,
    var hips: String? = null
)
