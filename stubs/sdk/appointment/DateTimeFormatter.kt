// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date helpers of the appointment scheduler, in the device locale. */
object DateTimeFormatter {
    private fun locale(context: Context): Locale = context.resources.configuration.locales[0]

    @JvmStatic
    fun isSameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    /** Calendar.SUNDAY is 1: the index (0-6) of the locale's first weekday in [getWeekDayNames]. */
    @JvmStatic
    fun getFirstDayOfWeek() = Calendar.getInstance().firstDayOfWeek - 1

    /** One-letter names, Sunday first. */
    @JvmStatic
    fun getWeekDayNames(context: Context): List<String> =
        DateFormatSymbols.getInstance(locale(context)).shortWeekdays.drop(1).map { it.take(1).uppercase(locale(context)) }

    @JvmStatic
    fun formatDate(calendar: Calendar, format: String, context: Context): String =
        SimpleDateFormat(format, locale(context)).format(calendar.time)

    @JvmStatic
    fun format(time: Long, format: String, context: Context): String =
        SimpleDateFormat(format, locale(context)).format(time)
}
