/*
 * Watches two consent flows from the settings store and switches an analytics tracker and a
 * crash-reporting tracker on or off to match. initialize logs and launches one coroutine in the
 * injected scope. Inside it, combine pairs the latest value of each flow, and every pair runs
 * updateConsent, which calls enable or disable on each tracker. Collection lasts as long as that
 * scope and the flows, so the caller's scope decides how long consent changes keep being applied.
 */
package app.consent4

import tracking.TrackerSource
import app.locator2.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Applies the stored consent settings to Firebase analytics and crash reporting
 */
class FirebaseConsentManager(
    private val consentRepository: SettingsStore,
    private val firebaseProvider: TrackerSource,
    private val crashlyticsProvider: TrackerSource,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger2
) {

    fun initialize() {
        logger.info { initMessage() }
        startConsentCollection()
    }

    private fun initMessage(): String = "Initializing Firebase consent manager"

    private fun startConsentCollection() {
        coroutineScope.launch {
            // No update runs until both flows have emitted once; after that, any emission from
            // either re-applies both settings, the first flow driving analytics.
            combine(
                consentRepository.firstConsentFlow,
                consentRepository.secondConsentFlow
            ) { analytics, crashReport ->
                analytics to crashReport
            }.collect { (analytics, crashReport) ->
                updateConsent(analytics, crashReport)
            }
        }
    }

    private fun updateConsent(analytics: Boolean, crashReport: Boolean) {
        logger.info { consentChangedMessage(analytics, crashReport) }

        // Update Analytics consent
        if (analytics) enableAnalytics() else disableAnalytics()

        // Update Crashlytics consent
        if (crashReport) enableCrashlytics() else disableCrashlytics()
    }

    private fun consentChangedMessage(analytics: Boolean, crashReport: Boolean): String =
        "Consent changed: analytics=$analytics, crash Report=$crashReport"

    private fun enableAnalytics() = firebaseProvider.enable()

    private fun disableAnalytics() = firebaseProvider.disable()

    private fun enableCrashlytics() = crashlyticsProvider.enable()

    private fun disableCrashlytics() = crashlyticsProvider.disable()
}
