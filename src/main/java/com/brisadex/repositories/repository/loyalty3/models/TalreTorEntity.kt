/*
 * Holds a title and two name-and-description pairs, all nullable.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * A data class, so equality compares all five properties.
 */
@Keep
data class TalreTorEntity(
    var title: String? = null,
    var bossDescription: String? = null,
    var bossName: String? = null,
    var hugoDescription: String? = null,
    var hugoName: String? = null
)
