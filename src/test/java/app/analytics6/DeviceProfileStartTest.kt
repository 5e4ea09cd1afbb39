package app.analytics6

import app.bootstrap.AppInitializer
import app.bootstrap.AppLauncher
import app.telemetry.AnalyticsManager
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.LocalProxy

/** R7: the next cold start of a set-up US app starts the device profile (AppInitializer2.init2); elsewhere it stays off. */
@RunWith(RobolectricTestRunner::class)
class DeviceProfileStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() {
            LocalProxy.start()
            AppStart.beforeClass()
        }
    }

    @After
    fun after() = AppStart.after()

    private fun coldStart(mandator: Mandator) {
        GlobalContext.get().get<SettingsRepository>().setMandator(mandator)
        AppInitializer(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO), GlobalContext.get().get<AppLauncher>()).start()
        AppStart.settle()
    }

    @Test
    fun deviceProfilingStartsInTheUsMarket() {
        val forter = AnalyticsManager.getInstance()
        coldStart(Mandator.DE)
        assertNull(forter.siteId)
        coldStart(Mandator.US)
        assertEquals("<prod-site-id>", forter.siteId)
        assertEquals(listOf("APP_ACTIVE"), forter.trackedEvents())
    }
}
