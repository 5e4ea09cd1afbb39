/*
 * Holds one link entry as a value type whose every field is nullable, so callers must handle each
 * missing value.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
data class AEMLinkItemResponse(
    val displayContentOnly: Boolean?,
    val genericLink: String?,
    val href: String?,
    val iconAfterOutside: Boolean?,
    val iconPosition: Boolean?,
    val linkType: String?,
    val linkUrl: String?,
    val linkVariant: String?,
    val openLinkInNewTab: Boolean?,
    val path: String?,
    val primaryLink: Boolean?,
    val text: String?,
    val title: String?,
    val translatedText: String?,
    val translatedTitle: String?,
    val type: String?,
    val valid: Boolean?
)
