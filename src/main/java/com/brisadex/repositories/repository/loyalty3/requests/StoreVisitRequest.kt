/*
 * Holds host, site, store number and store brand type, all as nullable strings.
 */
package com.brisadex.repositories.repository.loyalty3.requests

import androidx.annotation.Keep

@Keep
data class StoreVisitRequest(
    val host: String?,
    val site: String?,
    val storeNumber: String?,
    val storeBrandType: String?,
)
