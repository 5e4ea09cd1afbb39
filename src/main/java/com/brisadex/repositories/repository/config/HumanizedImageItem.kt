/*
 * Describes one humanized image by mpg and two perspective strings, all optional.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep

@Keep
data class HumanizedImageItem(
    val mpg: String? = null,
    val perspective: String? = null,
    val secondPerspective: String? = null,
)
