package app.util4

import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date helpers of the chat date headers (DateLabels). */
object DateUtil {
    fun isYesterday(timestamp: Long): Boolean = DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)

    /** Formats with [pattern]; an empty or invalid pattern falls back to the locale's [style]. */
    fun formatDate(pattern: String, style: Int, timestamp: Long): String {
        if (pattern.isNotEmpty()) {
            try {
                return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
            } catch (e: IllegalArgumentException) {
                // falls back to the style below
            }
        }
        return DateFormat.getDateInstance(style, Locale.getDefault()).format(Date(timestamp))
    }

    /** The start (local midnight) of the day of [timestamp]: the key DateHeaderInserter groups rows by. */
    fun startOfDay(timestamp: Long): Long = Calendar.getInstance().apply {
        timeInMillis = timestamp
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
