/*
 * Checks that FirebaseConsentManager maps the first stored consent onto Firebase analytics
 * tracking and the second onto crash reporting. A real TrackingConsentRepository and
 * FirebaseAnalyticsProvider are wired with a recording CrashReporter and loggers from Koin. The
 * manager reacts on the test's own IO scope, so each repository write is followed by waitFor,
 * which polls for the expected switch state.
 */
package app.consent4

import analytics.AnalyticsVendor
import app.analytics.FirebaseAnalyticsProvider
import app.analytics2.FirebaseTracker
import app.consent3.TrackingConsentRepository
import app.logging.di.LoggingKoinModule
import com.google.firebase.analytics.FirebaseAnalytics
import crashreport.CrashReportTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import source.CrashReporter

/** The stored consents switch Firebase analytics and crash reporting on and off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseConsentManagerTest {
    /**
     * Cancelled in tearDown so nothing the manager launches on it outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * on starts as true, so the first wait passes only once the manager has actively switched
     * crash reporting off.
     */
    private class Crashes : CrashReporter {
        override val logCategory = AnalyticsVendor.CRASHLYTICS
        var on = true
        override val isEnabled get() = on
        override fun setEnabled(enabled: Boolean) { on = enabled }
        override fun log(message: String) {}
    }

    /**
     * stopKoin is needed because each test calls startKoin, which fails while a global Koin
     * context is still running.
     */
    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    /**
     * Polls every 20 ms and fails the test with a timeout after 5000 ms.
     */
    private fun waitFor(check: () -> Boolean) = runBlocking { withTimeout(5000) { while (!check()) delay(20) } }

    @Test
    fun storedConsentSwitchesAnalyticsAndCrashReports() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin { modules(LoggingKoinModule.getModule()) }.koin
        fun log(c: Class<*>) = koin.get<Logger2> { parametersOf(c) }
        val firebase = FirebaseAnalyticsProvider(FirebaseTracker(FirebaseAnalytics.getInstance(app), log(FirebaseTracker::class.java)), log(FirebaseAnalyticsProvider::class.java))
        val crashes = Crashes()
        val store = TrackingConsentRepository(app)
        FirebaseConsentManager(store, firebase, CrashReportTracker(crashes, log(CrashReportTracker::class.java)), scope, log(FirebaseConsentManager::class.java)).initialize()

        // Nothing stored yet: both consents read as refused.
        waitFor { !firebase.isTrackingEnabled() && !crashes.isEnabled }

        store.setFirstConsent(true)
        waitFor { firebase.isTrackingEnabled() }
        assertFalse(crashes.isEnabled)

        // Both writes land before any waiting, so the end state must be the swap: crash reporting
        // on and analytics off.
        store.setSecondConsent(true)
        store.setFirstConsent(false)
        waitFor { crashes.isEnabled && !firebase.isTrackingEnabled() }
        assertTrue(crashes.isEnabled)
    }
}
