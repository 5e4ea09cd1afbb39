/*
 * Pairs mutable name, path and replication text with page results whose items sit two lists deep.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
open class AEMResponseDTO<ITEMS_TYPE>(
    var name: String? = null,
    var path: String? = null,
    var lastReplicated: String? = null,

    val pageResult: List<AEMPageResultDTO<ITEMS_TYPE>> = emptyList(),
)
