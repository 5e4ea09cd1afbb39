package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

import annotation.TimeToRespond

/**
 * Both fields default to null, so either can be sent alone.
 */
@Keep
data class PatchCustomer(
    @field:TimeToRespond val salutation: String? = null,
    @field:TimeToRespond val gender: Int? = null,
)
