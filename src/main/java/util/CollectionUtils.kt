/*
 * Helpers that drop empty strings, turn empty strings into null, and sort by a string key.
 */
package util

fun filterNonEmpty(vararg elements: String): Array<String> {
    return elements.filter { it.isNotEmpty() }.toTypedArray()
}

fun emptyToNull(s: String?): String? {
    // Null and non-empty strings, including blank ones such as a space, are returned unchanged.
    return if (s?.isEmpty() == true) null
    else s
}

fun Collection<*>.hasMultiple() = size > 1

/** Sorts by [selector], comparing the keys case-insensitively unless [numeric] is true. */
fun <T> Iterable<T>.sortedBySelector(
    numeric: Boolean = false,
    selector: (T) -> String,
) = if (numeric) sortedWith(compareBy<T> { selector(it).toBigDecimalOrNull() }.thenBy(selector))
else sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, selector))
