package analytics

import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solraren.android.Solraren
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.AppStartTest
import testing.LocalProxy
import testing.idleUntil

/** The next cold start of a set-up app (AppInitializer's full path, as App.onCreate runs it) starts the SDKs. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** R2: AppsFlyer is initialised with the app's key and starts: it calls its host. */
    @Test
    fun installAttributionStartsWithTheApp() {
        // as on a fresh install: no earlier refusal (AppsFlyer keeps its stop in the process)
        AppsFlyerLib.getInstance().stop(false, app)
        AppStart.coldStart()
        assertFalse(AppsFlyerLib.getInstance().isStopped)
        assertNotNull(LocalProxy.awaitHost { it.endsWith(".appsflyersdk.com") })
    }

    /** R4: session replay runs after a given cookie consent and is opted out after a refused one. */
    @Test
    fun sessionReplayFollowsTheCookieConsentAtStart() {
        AppStart.coldStart { setCookiesAccepted(true) }
        assertTrue(Solraren.isOptedIn() && Solraren.isTracking())
        AppStart.coldStart { setCookiesAccepted(false) }
        assertFalse(Solraren.isOptedIn() || Solraren.isTracking())
    }

    /** R5: without the stored crash-report consent the start switches crash collection off. */
    @Test
    fun crashReportingFollowsTheStoredConsent() {
        val crashlytics = FirebaseCrashlytics.getInstance().apply { setCrashlyticsCollectionEnabled(true) }
        AppStart.coldStart { setCrashlyticsTrackingAllowed(false) }
        assertTrue(idleUntil { !crashlytics.isCrashlyticsCollectionEnabled })
    }
}
