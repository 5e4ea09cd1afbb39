/*
 * Wraps FAQ entries in a list typed non-null, which may still be empty.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class FaqPageResultResponse(
    var items: List<FaqPageResultItemResponse>
)
