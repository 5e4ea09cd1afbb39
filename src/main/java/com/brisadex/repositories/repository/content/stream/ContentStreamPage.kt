/*
 * One stream page of story tiles for a main category, identified by cgid and titled.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep
import com.brisadex.repositories.repository.settings.Gender

@Keep
data class ContentStreamPage(
    val mainCategory: Gender,
    val cgid: String,
    val title: String,
    val stories: List<ContentStreamTile>
)
