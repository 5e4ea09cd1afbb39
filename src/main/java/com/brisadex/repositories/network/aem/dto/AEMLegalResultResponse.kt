/*
 * Wraps a nullable list of legal items; callers must handle null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AEMLegalResultResponse
        (
        val items: List<AEMLegalItemsResponse>?,
)
