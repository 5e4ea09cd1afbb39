/*
 * Converts a store date's raw day-month-year digit string into the mandator locale's short date
 * format. It returns null when the string is absent or cannot be parsed.
 */
package app.format2

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.order.StoreDate
import de.renrifen.mad.core.extensions.asShortDate
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

fun StoreDate.formatStoreDate(mandator: Mandator): String? {
    val copyCustomObject = this.customObject ?: return null
    // The pattern expects day, month and four-digit year digits with no separators.
    val dateFormat = SimpleDateFormat("ddMMyyyy")
    return try {

        val date = dateFormat.parse(copyCustomObject)
        val dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT, mandator.locale) as SimpleDateFormat
        dateFormatter.asShortDate().format(date)

    } catch (e: ParseException) {
        // Unparseable input yields null instead of propagating the exception.
        null
    }

}
