package interactor

import kotlinx.coroutines.runBlocking
import model.Request2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** K4: a return label is offered only while the order is inside its return period. */
class ReturnPeriodCheckerTest {

    private val checker = ReturnPeriodChecker()

    // The form Date.toString() gives, which the order detail passes on.
    private fun orderDate(daysAgo: Long): String =
        ZonedDateTime.now().minusDays(daysAgo)
            .format(DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'GMT'XXX yyyy", Locale.ENGLISH))

    @Test
    fun insideAndOnTheLastDayOfThePeriodTheLabelIsOffered() = runBlocking {
        assertTrue(checker.execute(Request2(orderDate(3), "14")))
        assertTrue(checker.execute(Request2(orderDate(14), "14")))
    }

    @Test
    fun afterThePeriodOrWithMissingInputItIsNot() = runBlocking {
        assertFalse(checker.execute(Request2(orderDate(15), "14")))
        assertFalse(checker.execute(Request2(orderDate(3), null)))
        assertFalse(checker.execute(Request2(orderDate(3), "two weeks")))
        assertFalse(checker.execute(Request2(null, "14")))
        assertFalse(checker.execute(Request2("2024-01-01", "14")))
    }
}
