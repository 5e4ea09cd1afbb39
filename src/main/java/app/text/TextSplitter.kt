/*
 * Splits text at whitespace and on both sides of each hyphen, then drops blank pieces, so "a-b  c"
 * gives a, -, b, c.
 */
package app.text

class TextSplitter {
    fun split(text: String): List<String> {
        return text.split("(?=-)|(?<=-)|\\s".toRegex())
            .mapNotNull { value ->
                val trimmed = value.trim()
                trimmed.ifBlank { null }
            }
    }
}
