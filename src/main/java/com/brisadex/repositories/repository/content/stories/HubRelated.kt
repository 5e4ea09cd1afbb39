/*
 * A hub section that lists related entries, each with its own image and link.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class HubRelated(): ContentItem(){
    /**
     * Each entry has its own headline and body HTML fields because it does not extend ContentItem.
     */
    @Keep
    class HubRelatedItem() {
        var image: HotspotImage? = null
        var link: Link?= null
        var headlineHtml: String? = null
        var bodyHtml: String? = null
    }

    var items = listOf<HubRelatedItem>()
}
