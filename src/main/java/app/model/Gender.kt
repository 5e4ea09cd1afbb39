/*
 * Ties each gender to a key, title, category id and tracking value; fromKey yields null without a
 * match, fromTitle falls back to UNKNOWN.
 */
package app.model

enum class Gender(val key: Int, val title: String, val mainCategoryId: String, val trackingValue: String) {

    MALE(1, "male", "20000", "m"), FEMALE(2, "female", "10000", "w"), UNKNOWN(3, "unknown", "20000", ""), UNISEX(5, "unisex", "20000", "");

    companion object {
        fun fromKey(key: Int?) = values().firstOrNull{ it.key == key }
        fun fromTitle(title: String?) = values().firstOrNull{ it.title == title } ?: UNKNOWN
    }
}
