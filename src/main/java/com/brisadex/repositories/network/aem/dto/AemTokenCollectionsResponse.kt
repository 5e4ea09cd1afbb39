/*
 * Top-level wrapper; results, and every level below it, may be null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AemTokenCollectionsResponse(
    val results: List<AemTokenCollectionsResultResponse>?
)
