/*
 * Describes a link whose properties are all nullable. Style and LinkType are enums, and LinkType
 * maps a raw type string to a constant.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
data class AEMLinkItem(
    val title: String?,
    val href: String?,
    val categoryId: String?,
    val categoryRefinementFilter: List<String>?,
    val style: Style?,
    val color: String?,
    val linkType: LinkType?,
    val brand: Brand?
) {
    @Keep
    enum class Style {
        PRIMARY,
        SECONDARY
    }

    @Keep
    enum class LinkType(val type: String) {
        CATEGORY("CATEGORY"),
        PRODUCT("PRODUCT"),
        /**
         * LINK's wire string is GENERIC, not its name, so toString returns GENERIC.
         */
        LINK("GENERIC"),
        LIVE_SHOPPING("LIVE_SHOPPING"),
        UNKNOWN("unknown");

        override fun toString(): String {
            return type
        }

        companion object {
            /**
             * Matches on type, not name: fromType("GENERIC") gives LINK, while null or any
             * unmatched string gives UNKNOWN.
             */
            fun fromType(value: String?): LinkType {
                val linkType = values().firstOrNull { it.type == value }
                    ?: return UNKNOWN
                return linkType
            }
        }
    }
}
