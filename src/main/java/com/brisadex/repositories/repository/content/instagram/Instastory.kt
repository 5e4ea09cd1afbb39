package com.brisadex.repositories.repository.content.instagram

import androidx.annotation.Keep
import com.brisadex.repositories.repository.content.stories.HotspotImage

/**
 * One story of an Instagram stream: an image (or video) with its hotspot links, as the content
 * stream answer sends it.
 */
@Keep
class Instastory : HotspotImage() {
    var id: Long = 0
}
