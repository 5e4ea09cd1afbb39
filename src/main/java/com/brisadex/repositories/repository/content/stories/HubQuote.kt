/*
 * A hub quote section with the quote text, the speaker's name and role, and an optional hotspot
 * image.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class HubQuote(): ContentItem(){
    var quote: String? = null
    var name: String? = null
    var role: String? = null
    var image: HotspotImage? = null
}
