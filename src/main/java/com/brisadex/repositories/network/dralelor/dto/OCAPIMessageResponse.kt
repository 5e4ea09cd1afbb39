/*
 * Holds a nullable list of checkout entries, each with optional message, status and isPatchable
 * fields.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class OCAPIMessageResponse(
    val checkout: List<Checkout>? = emptyList()
) {

    @Keep
    data class Checkout(
        val message: String? = null,
        val status: Int? = null,
        val isPatchable: Boolean? = null
    )
}
