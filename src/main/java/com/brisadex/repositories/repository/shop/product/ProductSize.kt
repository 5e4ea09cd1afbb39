/*
 * Size entry pairing a display name with a value, immutable and serializable.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductSize constructor(
    val name: String,
    val value: String
) : Serializable
