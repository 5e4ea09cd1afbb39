/*
 * Slices a list without throwing. For five items, (2, 10) gives indices 2 to 4 and a negative
 * start counts as 0. A start past the last index, or greater than end, gives an empty list.
 */
package app.util5

fun <T> List<T>.sliceSafe(start: Int, end: Int): List<T> {
    return if (start > end || isEmpty() || start > size - 1) {
        emptyList()
    } else {
        subList(start.coerceIn(0, size - 1), end.coerceIn(0, size))
    }
}
