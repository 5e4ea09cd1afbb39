package messaging.ui

import android.text.TextUtils
import data.error.ErrorCode
import logging.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {
    private const val TAG = "MessagingUI.StringUtils"
    /**
     * Used when the caller's pattern is empty or rejected by SimpleDateFormat.
     */
    private const val DEFAULT_DATE_FORMAT = "MMMM dd, yyyy"

    /**
     * Get appointment formatted date and time (using provided formats)
     *
     * @param startTimeInSeconds appointment start timestamp
     * @param endTimeInSeconds appointment end timestamp
     * @param dateFormat date format
     * @param timeFormat time format
     * @param locale user locale
     * @return formatted date and time range
     */
    fun formatAppointmentDateTime(
        startTimeInSeconds: Long,
        endTimeInSeconds: Long,
        dateFormat: String,
        timeFormat: String,
        locale: Locale
    ): String {
        // Gives two lines: the date, then the start time, with " - " and the end time only when
        // the end is positive.
        val dateTimeStringBuilder = StringBuilder()
        dateTimeStringBuilder.apply {
            // A new formatter per call, since SimpleDateFormat instances are not thread-safe to
            // share.
            append(SimpleDateFormat(dateFormat, locale).format(Date(startTimeInSeconds)))
            append("\n")
            append(SimpleDateFormat(timeFormat, locale).format(Date(startTimeInSeconds)))
            if (endTimeInSeconds > 0) {
                append(" - ")
                append(SimpleDateFormat(timeFormat, locale).format(Date(endTimeInSeconds)))
            }
        }
        return dateTimeStringBuilder.toString()
    }

    /**
     * Get formatted date range in the format <start date> - <end date> (using provided date format)
     *
     * @param startTimeInSeconds start timestamp
     * @param endTimeInSeconds end timestamp
     * @param dateFormat date format
     * @param locale user locale
     * @return date range formatted with the specified date format
     */
    fun formatDateRange(
        startTimeInSeconds: Long,
        endTimeInSeconds: Long,
        dateFormat: String,
        locale: Locale
    ): String {
        // Positional arguments keep start before end; both sides use the same pattern and
        // fallback.
        return String.format(
            "%1\$s - %2\$s",
            formatDate(startTimeInSeconds, dateFormat, locale),
            formatDate(endTimeInSeconds, dateFormat, locale)
        )
    }

    /**
     * Get formatted date in the format using provided date format
     *
     * @param timeInSeconds timestamp
     * @param dateFormat date format
     * @return date formatted with the specified date format
     */
    fun formatDate(timeInSeconds: Long, dateFormat: String, locale: Locale): String {
        // Empty pattern goes straight to "MMMM dd, yyyy" without attempting to parse it.
        if (TextUtils.isEmpty(dateFormat)) {
            return formatDefaultDate(timeInSeconds, locale)
        }
        // Seconds to milliseconds: 90 becomes 90000; inputs beyond Long.MAX_VALUE / 1000 wrap
        // around.
        val date = Date(timeInSeconds * 1000)
        // An invalid pattern throws IllegalArgumentException here; it is logged and the default
        // pattern is used.
        val formatter: DateFormat = try {
            SimpleDateFormat(dateFormat, locale)
        } catch (e: Exception) {
            Logger.error(TAG, ErrorCode.ERR_00000160, e.message.toString(), e)
            SimpleDateFormat(DEFAULT_DATE_FORMAT, locale)
        }
        return formatter.format(date)
    }

    /**
     * Get formatted date in the format using default date format "MMMM dd, yyyy"
     *
     * @param timeInSeconds timestamp
     * @return date formatted with the default format "MMMM dd, yyyy"
     */
    fun formatDefaultDate(timeInSeconds: Long, locale: Locale): String {
        // Seconds to milliseconds, as in formatDate.
        val date = Date(timeInSeconds * 1000)
        val formatter = SimpleDateFormat(DEFAULT_DATE_FORMAT, locale)
        return formatter.format(date)
    }
}
