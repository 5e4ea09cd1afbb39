/*
 * One result with name, path and replication date; items sit under pageResult.items.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep
import java.util.Date

@Keep
data class AemTokenCollectionsResultResponse(
    val name: String?,
    val path: String?,
    val lastReplicated: Date?,
    val pageResult: AemTokenCollectionsResultItemsResponse?
)
