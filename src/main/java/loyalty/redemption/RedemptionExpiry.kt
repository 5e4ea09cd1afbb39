package loyalty.redemption

import java.util.Calendar
import java.util.Date

class RedemptionExpiry {
    /**
     * Adds 90 calendar days in the default time zone and keeps the time of day.
     */
    fun expiryDate(redemptionDate: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = redemptionDate
        // add(field, amount): This method adds the specified (signed) amount of time to the given calendar field,
        // based on the calendar's rules.
        calendar.add(Calendar.DAY_OF_MONTH, 90)
        return calendar.time
    }

    companion object
}
