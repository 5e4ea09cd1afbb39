/*
 * Holds counter, availability and timeFrame as reassignable strings that all default to null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class StoreCheckInsEntity(
    var counter: String? = null,
    var availability: String? = null,
    var timeFrame: String? = null,
)
