/*
 * Describes an optional box placement and width plus the horizontal and vertical text position.
 */
package com.brisadex.repositories.repository.common

import androidx.annotation.Keep

@Keep
data class TextPosition(
    val boxPositionHorizontal: String?,
    val boxWidth: Float?,
    val textPositionHorizontal: String?,
    val textPositionVertical: String?
)
