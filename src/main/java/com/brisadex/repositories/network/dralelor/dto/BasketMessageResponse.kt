/*
 * Holds checkout entries as nested Checkout lists, defaulting to empty rather than null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class BasketMessageResponse(val checkout: List<List<Checkout>>? = emptyList()) {
    @Keep
    sealed class Checkout
}
