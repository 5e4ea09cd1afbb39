/*
 * Pairs a headline color string with a flag for whether that color is defined.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMHeadlineColor(
    val color: String?,
    val colorDefined: Boolean?
)
