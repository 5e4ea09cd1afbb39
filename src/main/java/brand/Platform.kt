/*
 * Resolves a platform key ignoring case. Null stays null, "IOS" gives IOS, and an unmatched key
 * gives UNKNOWN.
 */
package brand

enum class Platform(val key: String) {
    ANDROID("android"), IOS("ios"), UNKNOWN("");

    companion object {
        fun fromString(value: String?): Platform? {
            return if (value == null) null else values().firstOrNull {
                it.key.equals(value, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
