/*
 * Pairs a required care code with an optional label.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
data class CareInstruction(
    val code: String,
    val label: String? = null
)
