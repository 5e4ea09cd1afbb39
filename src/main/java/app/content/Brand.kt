/*
 * Maps id strings to brands, ignoring case.
 */
package app.content

import java.util.Locale

enum class Brand(val id: String) {
    HUGO("hugo"),
    BOSS("boss");

    companion object {
        /**
         * Unknown or null ids fall back to BOSS, e.g. "Hugo" gives HUGO, "xyz" gives BOSS.
         */
        fun fromId(id: String?): Brand {
            return findById(id) ?: return BOSS
        }
        fun findById(id: String?): Brand? {
            for (brand in values()) {
                if (brand.id == id?.lowercase(Locale.ROOT)) {
                    return brand
                }
            }
            return null
        }
    }
}
