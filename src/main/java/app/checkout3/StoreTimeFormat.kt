/*
 * Turns a store time's id, read as a yyyy-MM-dd HH:mm:ss timestamp, into a medium date or short
 * time string, giving an empty string when the id is null or the parse gives null.
 */
package app.checkout3

import com.brisadex.repositories.repository.order.StoreTime
import de.renrifen.mad.core.extensions.asString
import de.renrifen.mad.core.extensions.asTimeString
import de.renrifen.mad.core.extensions.toDate
import java.text.DateFormat

fun StoreTime.formatDate(): String {
    return id?.toDate("yyyy-MM-dd HH:mm:ss")
        ?.asString(DateFormat.MEDIUM)
        .orEmpty()
}

fun StoreTime.formatTime(): String {
    return id?.toDate("yyyy-MM-dd HH:mm:ss")
        ?.asTimeString(DateFormat.SHORT)
        .orEmpty()
}
