package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

/**
 * Holds a name and a value. Unlike ProductImage and ProductSize, this class is not Serializable.
 */
@Keep
data class ProductColor constructor(
    val name: String,
    val value: String
)
