/*
 * Patch payload with only salutation and gender, both defaulting to null and tagged
 * SerializableAsNull.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

import serialization.SerializableAsNull

@Keep
data class PatchCustomer(
    @field:SerializableAsNull val salutation: String? = null,
    @field:SerializableAsNull val gender: Int? = null,
)
