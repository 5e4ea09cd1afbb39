package app.analytics6

import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import app.telemetry.AnalyticsManager
import app.telemetry.types.AnalyticsKey
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The fraud-prevention device profile is built only for the allowed market (US). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingSetupTest {

    @Test
    fun deviceProfileOnlyForAllowedMarkets() {
        val app = RuntimeEnvironment.getApplication()
        val settings = PreferencesSettingsRepository(app, Date(), null)
        RepositoryLocator.setDelegate(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, method, _ ->
            if (method.name == "settingsRepository") settings else null
        } as AppComponent)
        val forter = AnalyticsManager.getInstance()

        settings.setMandator(Mandator.DE)
        TrackingSetup().initTracking(app)
        assertNull(TrackingSetup().createTrackingConfig(app))
        assertNull(forter.siteId)

        settings.setMandator(Mandator.US)
        TrackingSetup().initTracking(app)
        TrackingSetup().setMerchantAccountId(null)
        assertEquals("<prod-site-id>", forter.siteId)
        assertEquals(listOf("APP_ACTIVE"), forter.trackedEvents())
        assertEquals("", forter.getProperty(AnalyticsKey.MERCHANT_ACCOUNT_ID))
        val profile = TrackingSetup().createTrackingConfig(app)
        assertNotNull(profile)
        assertTrue(profile!!.toJson().contains("\"mobileOSType\":\"Android\""))
    }
}
