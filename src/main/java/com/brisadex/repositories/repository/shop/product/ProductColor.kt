package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Holds a name and a value. Serializable like ProductImage and ProductSize, since ProductVariant
 * holds one and is passed as a serializable fragment argument.
 */
@Keep
data class ProductColor constructor(
    val name: String,
    val value: String
) : Serializable
