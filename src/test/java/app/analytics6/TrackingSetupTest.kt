/*
 * Runs TrackingSetup against a real settings repository registered through locate, switching the
 * market between Germany and the US. It reads the process-wide AnalyticsManager to see whether
 * device profiling started. siteId is cleared by reflection first, because an earlier start in the
 * same JVM may have set it.
 */
package app.analytics6

import app.telemetry.AnalyticsManager
import app.telemetry.types.AnalyticsKey
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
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
import testing.locate

/** The fraud-prevention device profile is built only for the allowed market (US). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingSetupTest {

    @Test
    fun deviceProfileOnlyForAllowedMarkets() {
        val app = RuntimeEnvironment.getApplication()
        val settings = PreferencesSettingsRepository(app, Date(), null)
        locate("settingsRepository" to settings)
        // the SDK's instance is process-wide: an app started earlier in this JVM may have started it
        val forter = AnalyticsManager.getInstance()
        AnalyticsManager::class.java.getDeclaredField("siteId").apply { isAccessible = true }.set(forter, null)

        settings.setMandator(Mandator.DE)
        // For Germany, initTracking leaves siteId null and createTrackingConfig returns null.
        TrackingSetup().initTracking(app)
        assertNull(TrackingSetup().createTrackingConfig(app))
        assertNull(forter.siteId)

        settings.setMandator(Mandator.US)
        // For the US, initTracking sets the site id and tracks APP_ACTIVE as the latest event.
        TrackingSetup().initTracking(app)
        // A null merchant account id is stored as an empty string property.
        TrackingSetup().setMerchantAccountId(null)
        assertEquals("<prod-site-id>", forter.siteId)
        assertEquals("APP_ACTIVE", forter.trackedEvents().last())
        assertEquals("", forter.getProperty(AnalyticsKey.MERCHANT_ACCOUNT_ID))
        val profile = TrackingSetup().createTrackingConfig(app)
        assertNotNull(profile)
        // The profile built for the US serialises with mobileOSType set to Android.
        assertTrue(profile!!.toJson().contains("\"mobileOSType\":\"Android\""))
    }
}
