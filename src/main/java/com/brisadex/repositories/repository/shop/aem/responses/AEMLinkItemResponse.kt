/*
 * Holds one link item's fields as an immutable data class with no logic of its own; every property
 * is nullable, so any field may be absent and callers must handle null, including the
 * categoryRefinementFilter list.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties, so their
 * names stay as declared at runtime.
 */
@Keep
data class AEMLinkItemResponse(
    val anchor: String?,
    val categoryId: String?,
    val color: String?,
    val cssClasses: String?,
    val dataWidgetClass: String?,
    val displayContentOnly: Boolean?,
    val genericLink: String?,
    val href: String?,
    val iconPosition: String?,
    val kioskLink: Boolean?,
    val linkType: String?,
    val linkUrl: String?,
    val linkVariant: String?,
    val lookId: String?,
    val openLinkInNewTab: Boolean?,
    val path: String?,
    val pipelineId: String?,
    val primaryLink: Boolean?,
    val productId: String?,
    val salesForceLink: Boolean?,
    val showId: String?,
    val text: String?,
    val translatedText: String?,
    val title: String?,
    val translatedTitle: String?,
    val type: String?,
    val valid: Boolean?,
    val widgetLinkType: Boolean?,
    val xfapp: Boolean?,
    val xfkiosk: Boolean?,
    val xfshop: Boolean?,
    val categoryRefinementFilter: List<String>?,
    val brand: String?
)
