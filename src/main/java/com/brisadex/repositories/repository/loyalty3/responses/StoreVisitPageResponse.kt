/*
 * One page of store visits: the hit list with its pagination details, both nullable.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep

@Keep
data class StoreVisitPageResponse(
    val hits: List<StoreVisitResponse>?,
    val pagination: StoreVisitPaginationResponse?
)
