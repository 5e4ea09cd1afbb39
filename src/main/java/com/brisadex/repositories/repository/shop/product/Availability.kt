/*
 * Immutable product stock and ordering state; each field is nullable and null when not given.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
data class Availability(
    val id: String? = null,
    val orderable: Boolean? = null,
    val stockLevel: Int? = null,
    val preorderable: Boolean? = null,
    val ats: Int? = null,
    val backorderable: Boolean? = null
)
