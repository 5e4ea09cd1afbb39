/*
 * Image url with mutable size and brand labels, all nullable and serializable.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductImage constructor(
    val url: String?,
    var size: String?,
    var brand: String?
) : Serializable
