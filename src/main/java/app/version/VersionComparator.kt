/*
 * Decides whether a dotted version is below a minimum by comparing numeric parts from left to
 * right.
 */
package app.version

class VersionComparator {

    fun isUpdateRequired(currentVersion: String, minVersion: String): Boolean {
        val current = currentVersion.split(".")
        val min = minVersion.split(".")

        val maxSize = maxOf(current.size, min.size)

        for (index in 0 until maxSize) {
            // Missing or non-numeric parts count as 0, so "1.2" against "1.2.1" returns true.
            val currentPart = current.getOrNull(index)?.toIntOrNull() ?: 0
            val minPart = min.getOrNull(index)?.toIntOrNull() ?: 0
            if (currentPart != minPart) {
                return minPart > currentPart
            }
        }
        return false
    }
}
