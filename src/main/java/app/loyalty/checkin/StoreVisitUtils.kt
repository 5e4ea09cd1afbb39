/*
 * Tests whether a store visit falls on the current day by comparing the day-start instants of the
 * visit date and the current time.
 */
package app.loyalty.checkin

import app.datetime.toInstantAtDayStart
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import java.util.Calendar

internal object StoreVisitUtils {

    internal val StoreVisitEntity.isVisitToday: Boolean get() = this.isVisitDateToday()

    private fun StoreVisitEntity.isVisitDateToday(): Boolean {
        val today = Calendar.getInstance().time.toInstantAtDayStart()
        // A null visitDate yields null, which compares unequal to a non-null today.
        val visitDate = this.visitDate?.toInstantAtDayStart()
        return visitDate == today
    }
}
