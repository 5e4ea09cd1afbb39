/*
 * Immutable value for one link: its target URLs, type, category, and plain and translated text and
 * title, all required strings.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class LinkItemMockV3(
    val categoryId: String,
    val href: String,
    val linkType: String,
    val linkUrl: String,
    val text: String,
    val title: String,
    val translatedText: String,
    val translatedTitle: String,
    val type: String
)
