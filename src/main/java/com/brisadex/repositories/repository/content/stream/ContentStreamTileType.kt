/*
 * Lists the tile kinds, each with the type string that toString returns instead of the constant
 * name.
 */
package com.brisadex.repositories.repository.content.stream

import androidx.annotation.Keep

@Keep
enum class ContentStreamTileType(
    val type: String,
) {
    STORY("fashionStory"),
    INSTAGRAM("instagramStory"),
    SHOP("shopAll"),
    UNKNOWN("_UNKNOWN");

    /**
     * Returns string representation of [ContentStreamTileType]
     */
    override fun toString(): String = type

    /**
     * An empty companion lets extension functions be called on the enum type itself.
     */
    companion object
}
