/*
 * Holds an optional map of display names and an optional list of string values.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class SizeSeparationCategory(
    val displayName: Map<String, String>?,
    val values: List<String>?,
)
