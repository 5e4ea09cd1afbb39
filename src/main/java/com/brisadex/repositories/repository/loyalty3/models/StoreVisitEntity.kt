/*
 * Carries one store visit: customer, store, visit date and brand type, plus an optional id.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep
import java.util.Date

/**
 * Only id has a default; the other fields must be passed, though any may be null.
 */
@Keep
data class StoreVisitEntity(
    val id: Int? = null,
    val customerNumber : String?,
    val storeNumber : String?,
    val visitDate : Date?,
    val storeBrandType: String?
)
