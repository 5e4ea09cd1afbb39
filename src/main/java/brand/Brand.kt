/*
 * Maps free-text brand names to the Brand enum. Each sub-brand is accepted with a hyphen, an
 * underscore, a space or nothing between its two words, and any other input falls back to NONE.
 */
package brand

enum class Brand {
    HUGO, HUGO_BLUE, HUGO_RED, BOSS, BOSS_ORANGE, BOSS_GREEN, BOSS_BLACK, BOSS_CAMEL, CAMEL, NONE;

    companion object {
        fun fromString(brand: String?): Brand {
            // Lowercasing makes the match ignore case. A null input makes the subject null, which
            // no branch matches, so it yields NONE, as does "Hugo  Blue" with two spaces.
            return when (brand?.lowercase()) {
                "hugo" -> HUGO
                "hugo-blue", "hugoblue", "hugo blue", "hugo_blue" -> HUGO_BLUE
                "hugo-red", "hugored", "hugo red", "hugo_red" -> HUGO_RED
                "boss" -> BOSS
                "bossorange", "boss-orange", "boss orange", "boss_orange" -> BOSS_ORANGE
                "bossgreen", "boss-green", "boss green", "boss_green" -> BOSS_GREEN
                "bossblack", "boss-black", "boss black", "boss_black" -> BOSS_BLACK
                "bosscamel", "boss-camel", "boss camel", "boss_camel" -> BOSS_CAMEL
                "camel" -> CAMEL
                else -> NONE
            }
        }
    }
}
