/*
 * Immutable nullable colour and size values of a variation, both defaulting to null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class VariationValues(
    val color: String? = null,
    val size: String? = null
)
