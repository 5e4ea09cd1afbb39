/*
 * Generic response envelope with optional metadata strings plus an optional page of typed items.
 */
package com.brisadex.repositories.network.dralelor.dto.common

import androidx.annotation.Keep

@Keep
internal open class DralelorResponseDTO<ITEMS_TYPE>(
    var name: String? = null,
    var path: String? = null,
    var lastReplicated: String? =null,
    val pageResult: DralelorPageResultDTO<ITEMS_TYPE>? = null
)
