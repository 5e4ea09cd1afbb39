/*
 * A body section holding one video; it has the same shape as ContentHeaderVideo but is a separate
 * class.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentVideo(): ContentItem(){
    var video: Video? = null
}
