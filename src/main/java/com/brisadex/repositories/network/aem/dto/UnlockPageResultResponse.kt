/*
 * Wraps the unlock entries; unlike the page item list, items is declared non-null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class UnlockPageResultResponse(

    val items: List<UnlockItemResponse>
)
