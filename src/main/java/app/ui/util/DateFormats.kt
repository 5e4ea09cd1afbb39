/*
 * Formats a date as localized month, weekday and day text using ICU.
 */
package app.ui.util

import android.icu.text.DateFormat
import java.util.Date
import java.util.Locale

fun Date.formatMonthDay(locale: Locale): String {
    return DateFormat.getPatternInstance(DateFormat.MONTH_WEEKDAY_DAY, locale).format(this)
}
