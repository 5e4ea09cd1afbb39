/*
 * Enumerates link kinds keyed by their wire string, which toString also returns.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
enum class LinkType(val type: String) {

    EXTERNAL("external"),
    PRODUCT("product"),
    CATEGORY("category"),
    URL("url"),
    INTERNAL_HOTSPOT("link-internal-hotspot"),
    /**
     * Fallback for any string that matches no other entry.
     */
    UNKNOWN("_UNKNOWN");

    override fun toString(): String {
        return type
    }

    companion object {

        /**
         * Scans every entry in order, so a null, unmatched or differently cased value yields
         * UNKNOWN.
         */
        fun find(value: String?): LinkType {
            values().forEach {
                if (it.type == value) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
