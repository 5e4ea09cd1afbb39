/*
 * Groups humanized image entries into separate men and woman lists.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep

@Keep
data class HumanizedImageCategories(
    val men: List<HumanizedImageItem>,
    val woman: List<HumanizedImageItem>
)
