/*
 * Optional id and link for one recommended item; both default to null.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Recommendation(
    val id: String? = null,
    val link: String? = null
) : Serializable
