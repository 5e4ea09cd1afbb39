package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

/**
 * A labelled link of a story (chapter title links, cross-sell categories): target is the category id it opens.
 */
@Keep
data class LabelLink(
    val label: String? = null,
    val target: String? = null
) {
    /** The category link this label opens, as the story's link handlers take it. */
    fun toLink(): Link = Link().also {
        it.target = target
        it.type = LinkType.CATEGORY.type
    }
}
