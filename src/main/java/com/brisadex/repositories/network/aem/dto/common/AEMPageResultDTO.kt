/*
 * Wraps one page of caller-typed items, which is empty when none are given.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
open class AEMPageResultDTO<ITEMS_TYPE>(
    val items: List<ITEMS_TYPE> = emptyList()
)
