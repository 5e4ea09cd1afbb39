/*
 * Returns the Manhattan text when the distance is at most itemCount, using 5 when itemCount is
 * null.
 */
package app.format

class ManhattanDistanceTextRule : TemplateFormatter() {

    override fun format(itemCount: Int?, manhattanDistance: Int, manhattanText: String, defaultText: String): String {
        // With itemCount 3, a distance of 4 yields an empty string, while a null itemCount would
        // allow it.
        return if (manhattanDistance <= (itemCount ?: 5)) {
            manhattanText
        } else {
            ""
        }
    }


}
