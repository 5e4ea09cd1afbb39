/*
 * Network content stream split into male, female and optional kids page sets.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep

@Keep
data class ContentStreamNetwork(
    val male: ContentStreamPagesNetwork,
    val female: ContentStreamPagesNetwork,
    val kids: ContentStreamPagesNetwork?
)
