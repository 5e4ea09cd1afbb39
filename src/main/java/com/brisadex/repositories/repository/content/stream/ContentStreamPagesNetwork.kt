/*
 * Wraps a content stream's pages in one list, which, unlike the tile fields, is not nullable.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep

@Keep
data class ContentStreamPagesNetwork(
        val pages: List<ContentStreamPageNetwork>
)
