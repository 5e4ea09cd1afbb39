/*
 * Maps a Link's raw type string to and from LinkType.
 */
package com.brisadex.repositories.repository.content.stories

internal var Link.linkType: LinkType
    get() = LinkType.find(type)
    set(value) {
        type = value.type
    }
