/*
 * A chapter title section with an optional image and a list of label links that starts empty.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ChapterTitle(): ContentItem(){
    var image: Image? = null
    var links: List<LabelLink>? = listOf<LabelLink>()
}
