/*
 * A hub text section with a subline in HTML and a list of hotspot images.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class HubTextSection(): ContentItem(){
    var sublineHtml: String? = null
    var images = listOf<HotspotImage>()
}
