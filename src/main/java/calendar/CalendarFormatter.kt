/*
 * Formats Calendar values as month names, weekday names or custom patterns, using the first locale
 * of the context's resource configuration. It also builds year and month lists for a bounded date
 * range. getMonthsInRange turns zero-based month numbers into names by indexing the list from
 * getMonthNames, so both use the same locale and January-first order.
 */
package calendar

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal object CalendarFormatter {

    /**
     * Each call builds a fresh SimpleDateFormat, so no formatter is shared between calls.
     */
    fun formatMonthName(calendar: Calendar, context: Context): String {
        return SimpleDateFormat("MMMM", getLocale(context)).format(calendar.time)
    }

    fun formatWeekday(calendar: Calendar, context: Context): String {
        return SimpleDateFormat("EEEE", getLocale(context)).format(calendar.time)
    }

    fun formatDate(calendar: Calendar, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(calendar.time)
    }

    fun getMonthNames(context: Context): List<String> {
        val monthNames = mutableListOf<String>()
        // Starts from the current date with the month set to January; add() then moves one month
        // at a time, giving January through December in order.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, Calendar.JANUARY)
        for (i in 0..11) {
            monthNames.add(formatMonthName(calendar, context))
            calendar.add(Calendar.MONTH, 1)
        }
        return monthNames
    }

    fun getNarrowWeekdays(context: Context): List<String> {
        val weekdays = mutableListOf<String>()
        val format = SimpleDateFormat("EEEEE", getLocale(context))
        // Sunday comes first whatever the locale's first day of week is, so index 0 is always
        // Sunday.
        val daysInt = arrayOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )
        val dayCalendar = Calendar.getInstance()
        for (i in 0..6) {
            // Setting DAY_OF_WEEK moves the date within the current week; only the resulting day's
            // name is used.
            dayCalendar.set(Calendar.DAY_OF_WEEK, daysInt[i])
            weekdays.add(format.format(dayCalendar.time))
        }
        return weekdays
    }

    /**
     * Interprets the timestamp as epoch milliseconds in the default time zone.
     */
    fun toCalendar(timestamp: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar
    }

    /**
     * Both ends are inclusive: 2022 to 2024 gives [2022, 2023, 2024], and a min year after the max
     * year gives an empty list.
     */
    fun getYearsInRange(minDate: Calendar, maxDate: Calendar): List<Int> {
        val range = mutableListOf<Int>()
        var year = minDate.get(Calendar.YEAR)
        while (year <= maxDate.get(Calendar.YEAR)) {
            range.add(year)
            year += 1
        }
        return range
    }

    /**
     * Example: min March 2024 and max June 2024 give March to June. If currentDate is in the min
     * year, the list runs from the min month to December; in the max year, from January to the max
     * month; otherwise it holds all twelve months.
     */
    fun getMonthsInRange(minDate: Calendar, maxDate: Calendar, currentDate: Calendar, context: Context): List<String> {
        val range = mutableListOf<Int>()
        // Unique year
        if (minDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            var month = minDate.get(Calendar.MONTH)
            while (month <= maxDate.get(Calendar.MONTH)) {
                range.add(month)
                month += 1
            }
            // Min year
        } else if (minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
            var month = minDate.get(Calendar.MONTH)
            while (month <= 11) {
                range.add(month)
                month += 1
            }
            // Max year
        } else if (maxDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
            var month = 0
            while (month <= maxDate.get(Calendar.MONTH)) {
                range.add(month)
                month += 1
            }
        } else {
            // Year between min and max
            return getMonthNames(context)
        }
        val months = mutableListOf<String>()
        val monthNames = getMonthNames(context)
        for (monthInt in range) {
            months.add(monthNames[monthInt])
        }
        return months
    }

    fun getLocale(context: Context): Locale {
        // Takes the first, highest-priority locale from the configuration's locale list.
        return context.resources.configuration.locales[0]
    }
}
