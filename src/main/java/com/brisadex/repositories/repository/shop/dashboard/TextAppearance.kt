/*
 * Optional text styling: size, color and style strings, and an underline flag, all nullable.
 */
package com.brisadex.repositories.repository.shop.dashboard

import androidx.annotation.Keep

@Keep
data class TextAppearance(
    val size: Float?,
    val color: String?,
    val style: String?,
    val underlined: Boolean?
)
