/*
 * Middle layer holding a result's token collection items, possibly null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AemTokenCollectionsResultItemsResponse(
    val items: List<AemTokenCollectionsItemResponse>?
)
