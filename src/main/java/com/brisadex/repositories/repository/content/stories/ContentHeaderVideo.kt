/*
 * A header section holding one video, which is null until set.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentHeaderVideo(): ContentItem(){
    var video: Video? = null
}
