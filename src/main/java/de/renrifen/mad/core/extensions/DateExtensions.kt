package de.renrifen.mad.core.extensions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns a [Date] with the [diff] in milliseconds added to the date.
 */
fun Date.afterAddingMilliseconds(diff: Long): Date {
    return Date(time + diff)
}

/**
 * Removes the year and its surrounding separators from this format's pattern.
 */
fun SimpleDateFormat.asShortDate(): DateFormat = apply {
    var pattern = toPattern()
    // Also strips non-letters on both sides of the year, e.g. "dd.MM.yyyy" becomes "dd.MM" and
    // "y-MM-dd" becomes "MM-dd".
    pattern = pattern.replace("[^\\p{Alpha}]*y+[^\\p{Alpha}]*".toRegex(), "")
    // Changes this formatter itself, not a copy, and returns it.
    applyPattern(pattern)
}

/**
 * Returns a [String] representation of the date with the given [style].
 */
fun Date.asString(style: Int): String {
    // Uses the default locale, so the output differs between devices.
    return DateFormat.getDateInstance(style).format(this)
}

/**
 * Returns a [String] representation of the time of date with the given [style].
 */
fun Date.asTimeString(style: Int): String {
    return DateFormat.getTimeInstance(style).format(this)
}

/**
 * Returns the difference of a [Date] and [date] in milliseconds.
 */
fun Date.diff(date: Date): Long {
    return time - date.time
}

/**
 * Returns true if [Date] is in past.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Date.isInPast() = time < Date().time

/**
 * Returns true if [Date] is in future.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Date.isInFuture() = time > Date().time

/**
 * Transforms a [String] into a [Date] with the given [format].
 * If parsing fails, returns null.
 */
fun String.toDate(format: String): Date? {
    // English locale makes month and day names parse the same on any device.
    val formatter = SimpleDateFormat(format, Locale.ENGLISH)

    return try {
        // Trailing text after a valid date is ignored, so "2020-01-01xyz" still parses with
        // "yyyy-MM-dd".
        formatter.parse(this)
    } catch (parseException: ParseException) {
        null
    }
}
