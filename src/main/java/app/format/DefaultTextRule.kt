/*
 * Returns the default text when the Manhattan distance is 5 or less, and an empty string
 * otherwise.
 */
package app.format

class DefaultTextRule : TemplateFormatter() {

    override fun format(itemCount: Int?, manhattanDistance: Int, manhattanText: String, defaultText: String): String {
        return if (manhattanDistance <= 5) {
            defaultText
        } else {
            ""
        }
    }
}
