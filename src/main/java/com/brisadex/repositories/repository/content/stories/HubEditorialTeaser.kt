/*
 * A hub teaser section with one link, a subline in HTML and a list of hotspot images.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class HubEditorialTeaser(): ContentItem(){
    var link: Link? = null
    var sublineHtml: String? = null
    var images =listOf<HotspotImage>()
}
