/*
 * A header section showing one hotspot image, which is null until set.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentHeaderImage(): ContentItem(){
    var image: HotspotImage? = null
}
