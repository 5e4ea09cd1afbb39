package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day and short month a voucher label shows (e.g. "12 May"), in the device language.
 */
class DateFormatter {
    fun format(date: Date): String = SimpleDateFormat("d MMM", Locale.getDefault()).format(date)
}
