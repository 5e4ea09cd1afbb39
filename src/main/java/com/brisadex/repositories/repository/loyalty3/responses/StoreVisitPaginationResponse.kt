/*
 * Paging counters for store-visit listings; each is a nullable Int, so callers must handle null
 * rather than assume zero.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep

@Keep
data class StoreVisitPaginationResponse(
    val totalRecords: Int?,
    val totalPages: Int?,
    val pageSize: Int?,
    val currentPage: Int?,
    val nextPage: Int?,
    val previousPage: Int?
)
