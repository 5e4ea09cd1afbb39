/*
 * Describes one engagement message: texts, an optional image and one optional link.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * Symbol, module name, title, subtitle and description are non-null and required; id defaults to
 * 0.
 */
@Keep
class EngagementMessageEntity(
    val id: Int = 0,
    val tokenCollectionSymbol: String,
    val moduleName: String,
    val moduleId: String?,
    val title: String,
    val subtitle: String,
    val description: String,
    val status: String?,
    val imageUrl: String?,
    val imageAlt: String?,
    val firstLinkUrl: String?,
    val firstLinkText: String?,
    val firstLinkAlt: String?
)
