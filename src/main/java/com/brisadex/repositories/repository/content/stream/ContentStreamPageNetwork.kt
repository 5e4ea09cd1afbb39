/*
 * Network form of a stream page, in which every field may be absent.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep

@Keep
data class ContentStreamPageNetwork(
    val cgid: String?,
    val title: String?,
    val stories: List<ContentStreamPageTileNetwork>?
)
