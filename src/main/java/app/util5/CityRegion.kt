/*
 * Maps a name to a region by case-insensitive match on constant names, such as "Manhattan" to
 * MANHATTAN, and gives DEFAULT for null or unknown names.
 */
package app.util5

enum class CityRegion(value: String) {
    MANHATTAN("manhattan"),
    DEFAULT("");

    companion object {
        fun fromName(name: String?): CityRegion {
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
        }

    }
}
