/*
 * Immutable record of an unlock level; only id has a default, null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * Code shrinking must not rename or remove this class.
 */
@Keep
data class UnlockLevelEntity(
    val id: Int? = null,
    val level: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?
)
