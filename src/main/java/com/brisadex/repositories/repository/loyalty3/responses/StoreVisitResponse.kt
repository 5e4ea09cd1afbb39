/*
 * One store visit record; the visit date stays a nullable String and is never parsed here.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep

@Keep
data class StoreVisitResponse(
    val customerNumber: String?,
    val storeNumber: String?,
    val visitDate: String?,
    val storeBrandType: String?
)
