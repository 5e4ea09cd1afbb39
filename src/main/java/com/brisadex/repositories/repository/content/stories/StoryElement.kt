/*
 * Holds the content elements that make up one story.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class StoryElement(
    val content: List<ContentElement>
)
