/*
 * Lists the product brands, each with a display title, a tracking id and a sort position. It
 * resolves a brand from either its title or its constant name, and falls back to NONE when nothing
 * matches.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
enum class ProductBrand(val title: String, val trackingId: String, val sortOrder: Int) {
    HUGO("HUGO", "hugo", 0),
    BOSS("BOSS", "boss", 1),
    BOSS_ORANGE("BOSS Orange", "boss", 2),
    BOSS_GREEN("BOSS Green", "boss", 3),
    NONE("", "allbrands", 5);

    companion object {

        /**
         * Matches the title exactly, case included: "BOSS Orange" gives BOSS_ORANGE, while "boss
         * orange" or null gives NONE.
         */
        fun fromTitle(title: String?): ProductBrand {
            return when (title) {
                HUGO.title -> HUGO
                BOSS.title -> BOSS
                BOSS_ORANGE.title -> BOSS_ORANGE
                BOSS_GREEN.title -> BOSS_GREEN
                else -> NONE
            }
        }

        // Matches against the enum constant name, ignoring case
        fun fromName(brandName: String?): ProductBrand {
            // Checks entries in declaration order and returns the first match, so "boss_green"
            // gives BOSS_GREEN. A null name never equals a constant name, so it reaches NONE.
            ProductBrand.entries.forEach { brand ->
                if (brandName.equals(brand.toString(), ignoreCase = true)) {
                    return brand
                }
            }
            return NONE
        }
    }
}
