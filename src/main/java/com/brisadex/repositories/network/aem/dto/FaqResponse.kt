/*
 * Top-level FAQ result with nullable metadata strings plus a pageResult typed non-null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class FaqResponse(
    var name: String?,
    var path: String?,
    var lastReplicated: String?,
    var pageResult: FaqPageResultResponse
)
