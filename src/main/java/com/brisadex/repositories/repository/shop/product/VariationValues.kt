/*
 * Optional color and size for a product variation, both null by default.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
data class VariationValues(
    val color: String? = null,
    val size: String? = null,
)
