/*
 * Checks EstimatedDeliveryDatePrediction.getFallbackMessage against a SettingsRepository proxy
 * installed through locate. The message is null while the market's estimated delivery is disabled
 * or a date is missing, a single day when both dates fall on the same day, and a range otherwise.
 * The locator's private delegate is read by reflection when the test instance is built and written
 * back after each test.
 */
package app.delivery2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.settings.SettingsRepository
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.locate

/** The estimated delivery shown in basket and checkout: off when the market has it disabled, one day or a range otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryEstimateTextTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val delegateField = RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }
    private val previous = delegateField.get(RepositoryLocator)

    /**
     * Puts back the delegate captured when the test instance was built, so the settings installed
     * by market do not reach later tests.
     */
    @After
    fun restoreLocator() = delegateField.set(RepositoryLocator, previous)

    /**
     * The proxy answers isEddEnabled with the flag, getMandator with Mandator.US and null for
     * every other call.
     */
    private fun market(eddEnabled: Boolean) {
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsRepository::class.java)) { _, m, _ ->
            when (m.name) { "isEddEnabled" -> eddEnabled; "getMandator" -> Mandator.US; else -> null }
        } as SettingsRepository
        locate("settingsRepository" to settings)
    }

    /**
     * clear() zeroes every field, including seconds and milliseconds, so two calls for the same
     * day give equal Dates. The month is a zero-based Calendar constant.
     */
    private fun day(month: Int, day: Int): Date = Calendar.getInstance().apply { clear(); set(2026, month, day, 12, 0) }.time

    @Test
    fun estimateFollowsTheMarketSettingAndTheDates() {
        market(eddEnabled = false)
        assertNull(EstimatedDeliveryDatePrediction(earliest = day(Calendar.MARCH, 3), latest = day(Calendar.MARCH, 5)).getFallbackMessage(context))

        market(eddEnabled = true)
        val single = EstimatedDeliveryDatePrediction(earliest = day(Calendar.MARCH, 3), latest = day(Calendar.MARCH, 3))
        assertEquals("Estimated delivery: March 3", single.getFallbackMessage(context).toString())
        val range = EstimatedDeliveryDatePrediction(earliest = day(Calendar.MARCH, 3), latest = day(Calendar.MARCH, 5))
        assertEquals("Estimated delivery: March 3 - March 5", range.getFallbackMessage(context).toString())
        // without both dates there is nothing to show
        assertNull(EstimatedDeliveryDatePrediction(earliest = day(Calendar.MARCH, 3)).getFallbackMessage(context))
    }
}
