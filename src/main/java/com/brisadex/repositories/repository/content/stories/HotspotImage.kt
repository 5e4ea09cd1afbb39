/*
 * An image with clickable hotspots, where each hotspot has an x/y position, a class name and its
 * own links.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
open class HotspotImage(): Image(){
    /**
     * This list is non-null and starts empty, unlike the nullable elements list inside each
     * hotspot.
     */
    var links = listOf<Hotspot>()

    @Keep
    class Hotspot(){
        var position: HotspotPosition? = null
        var className: String? = null
        var elements: List<Link>? = listOf<Link>()
    }

    @Keep
    class HotspotPosition() {
        var x: Int? = null
        var y: Int? = null
    }
}
