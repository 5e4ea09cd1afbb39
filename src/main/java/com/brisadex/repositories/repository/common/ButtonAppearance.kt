/*
 * Holds optional button styling values; any of them may be null.
 */
package com.brisadex.repositories.repository.common

import androidx.annotation.Keep

@Keep
data class ButtonAppearance(
    val size: Float?,
    val color: String?,
    val style: String?,
    val background: String?
)
