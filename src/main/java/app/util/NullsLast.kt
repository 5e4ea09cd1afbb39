package app.util

/**
 * Compares two nullable values with null ordered after every value; two nulls are equal.
 */
fun <T : Comparable<T>> T?.compareNullsLast(other: T?): Int = when {
    this == null && other == null -> 0
    this == null -> 1
    other == null -> -1
    else -> compareTo(other)
}
