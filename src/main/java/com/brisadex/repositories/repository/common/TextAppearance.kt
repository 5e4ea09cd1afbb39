/*
 * Groups optional text styling fields, each nullable so any may be absent.
 */
package com.brisadex.repositories.repository.common

import androidx.annotation.Keep

@Keep
data class TextAppearance(
    val size: Float?,
    val color: String?,
    val style: String?,
    val underlined: Boolean?,
    val lineHeight: Float?
)
