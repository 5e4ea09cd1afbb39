/*
 * Wraps the list of per-environment Adyen configs that findConfigForServer searches.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep

@Keep
data class AdyenConfiguration(
    val config: List<AdyenConfig>
)
