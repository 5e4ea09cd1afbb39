/*
 * A body section with a non-null list of hotspot images that starts empty.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentImage(): ContentItem(){
    var images = listOf<HotspotImage>()
}
