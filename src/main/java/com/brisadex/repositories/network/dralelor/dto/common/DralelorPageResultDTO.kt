/*
 * Generic deserialized page of items, empty when the list is absent.
 */
package com.brisadex.repositories.network.dralelor.dto.common

import androidx.annotation.Keep

@Keep
internal open class DralelorPageResultDTO<ITEMS_TYPE>(
    val items: List<ITEMS_TYPE> = listOf()
)
