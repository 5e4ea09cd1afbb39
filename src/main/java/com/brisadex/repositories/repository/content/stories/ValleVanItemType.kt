/*
 * Maps section type strings to enum constants; a lookup accepts either the type string or the
 * constant name and falls back to UNKNOWN.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
enum class ValleVanItemType(val type: String) {
    FOOTER_CROSSSALE("footer-crosssale"),
    FOOTER_SLIDESHOW("footer-image-slideshow"),
    HEADER_IMAGE("header-image"),
    HEADER_VIDEO("header-video"),
    CONTENT_VIDEO("content-video"),
    CONTENT_IMAGE("content-image"),
    TEXT_HEADLINE("text-headline"),
    TEXT_SUBLINE("text-subline"),
    CHAPTER_TITLE("chapter-title"),
    HUB_EDITORIAL_TEASER("hub-editorial-teaser"),
    HUB_QUOTE("hub-quote"),
    HUB_RELATED("hub-related"),
    HUB_TEXT_SECTION("hub-text-section"),
    TEASER_IMAGE("teaser-image"),
    /**
     * UNKNOWN is the fallback result, but it can also be matched directly by "_UNKNOWN" or
     * "UNKNOWN".
     */
    UNKNOWN("_UNKNOWN");

    companion object {
        /**
         * Scans the constants in order and stops at the first match; for example, "hub-quote" and
         * "HUB_QUOTE" both give HUB_QUOTE, while null or "Hub-Quote" give UNKNOWN because matching
         * is exact and case-sensitive.
         */
        fun fromTypeOrName (typeOrName: String?): ValleVanItemType {
            return ValleVanItemType.values()
                .firstOrNull { it.type == typeOrName || it.name == typeOrName }
                ?: UNKNOWN
        }
    }

    /**
     * Returns the type string, so string templates print "header-image" instead of HEADER_IMAGE;
     * name still gives the constant's name.
     */
    override fun toString(): String {
        return type
    }
}
