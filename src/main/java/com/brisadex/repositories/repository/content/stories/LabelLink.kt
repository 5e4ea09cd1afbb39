package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

/**
 * A labelled link of a story (chapter title links, cross-sell categories): target is the category id it opens.
 */
@Keep
data class LabelLink(
    val label: String? = null,
    val target: String? = null
)
