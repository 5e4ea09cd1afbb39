/*
 * Story item carrying teaser images, each a hotspot image with an HTML headline and body.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class TeaserImage : ContentItem() {

    var images: List<TeaserImageItem> = emptyList()

    @Keep
    class TeaserImageItem : HotspotImage() {

        var bodyHtml: String? = null
        var headlineHtml: String? = null
    }
}
