/*
 * Decides whether a return label may still be printed. It parses the order creation date from the
 * request, adds the return period in days and compares the result with today's date. Any missing,
 * unparseable or non-numeric input, or any exception, yields false rather than an error.
 */
package interactor

import model.Request2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Checks if return label printing period is valid
 */
class ReturnPeriodChecker : AsyncUseCase<Request2, Boolean>() {

    companion object {
        @Suppress("UNUSED") private val TAG = ReturnPeriodChecker::class.java.simpleName
    }

    override suspend fun execute(request: Request2): Boolean {return try {
        val orderCreationDateStr = request.orderCreationDate ?: return reportFailure("Order creation date is null")
        val orderCreationDate = parseOrderDate(orderCreationDateStr)
            ?: return reportFailure("Failed to parse order creation date: $orderCreationDateStr")
        val returnPeriodDays = request.returnPeriod?.toLongOrNull()
            ?: return reportFailure("Invalid return label printing period: ${request.returnPeriod}")
        val lastAllowedPrintDate = orderCreationDate.plusDays(returnPeriodDays)
        val currentDate = LocalDate.now()
        // The end is inclusive: with a 14-day period, day 14 after creation is still allowed and
        // day 15 is not.
        val isWithinAllowedPeriod = !currentDate.isAfter(lastAllowedPrintDate)
        isWithinAllowedPeriod
    } catch (e: Exception) {
        val orderCreationDateStr = request.orderCreationDate
        false
    } }


    private fun parseOrderDate(dateStr: String): LocalDate? {
        return try {
            // Only the date part is kept; the time and offset are read but dropped, and today's
            // date comes from the device's time zone.
            val formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'GMT'XXX yyyy", Locale.ENGLISH)
            LocalDate.parse(dateStr, formatter)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    private fun reportFailure(message: String): Boolean {
        return false
    }

}
