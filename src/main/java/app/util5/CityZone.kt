/*
 * Same lookup as CityRegion: constant names are matched case-insensitively, and DEFAULT is
 * returned when the name is null or unmatched.
 */
package app.util5

enum class CityZone(value: String) {
    MANHATTAN("manhattan"),
    DEFAULT("");

    companion object {
        fun fromName(name: String?): CityZone {
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
        }
    }
}
