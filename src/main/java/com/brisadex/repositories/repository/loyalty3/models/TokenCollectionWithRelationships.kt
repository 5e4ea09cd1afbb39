/*
 * Pairs one token collection with its engagement messages, which default to an empty list.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class TokenCollectionWithRelationships(
        val tokenCollection: TokenCollectionEntity,
        val engagementMessages: List<EngagementMessageEntity> = listOf()
)
