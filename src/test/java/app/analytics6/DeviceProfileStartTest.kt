package app.analytics6

import app.telemetry.AnalyticsManager
import com.brisadex.repositories.config.Mandator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest

/** R7: the next cold start of a set-up US app starts the device profile (AppInitializer2.init2); elsewhere it stays off. */
@RunWith(RobolectricTestRunner::class)
class DeviceProfileStartTest : AppStartTest() {
    @Test
    fun deviceProfilingStartsInTheUsMarket() {
        val forter = AnalyticsManager.getInstance()
        // the SDK is process-wide: an earlier test class in this JVM may have started it; begin as a fresh process does
        AnalyticsManager::class.java.getDeclaredField("siteId").apply { isAccessible = true }.set(forter, null)
        (AnalyticsManager::class.java.getDeclaredField("events").apply { isAccessible = true }.get(forter) as MutableList<*>).clear()
        AppStart.coldStart(Mandator.DE)
        assertNull(forter.siteId)
        AppStart.coldStart(Mandator.US)
        assertEquals("<prod-site-id>", forter.siteId)
        assertEquals(listOf("APP_ACTIVE"), forter.trackedEvents())
    }
}
