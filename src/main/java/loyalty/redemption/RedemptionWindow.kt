/*
 * Tells whether more than 90 days separate the redemption day from today.
 */
package loyalty.redemption

import app.datetime.isOnOrAfter
import app.datetime.toInstantAtDayStart
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

class RedemptionWindow {
    fun isWithinRedemptionWindow(redemptionDate: Date): Boolean {
        // Both sides are compared at day starts, so a redemption on day 0 makes this true from day
        // 91 on.
        val dateMoreThan90Days =
            redemptionDate.toInstantAtDayStart().plus(91, ChronoUnit.DAYS)
        val today = Date().toInstantAtDayStart()
        return today isOnOrAfter dateMoreThan90Days
    }
}
