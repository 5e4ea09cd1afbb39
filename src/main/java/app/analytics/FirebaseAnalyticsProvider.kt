/*
 * Wraps a FirebaseAnalyticsSource as a TrackerSource, forwarding events, user properties, user ID
 * and consent to it and logging key steps. The enabled state is held by the source. Enable and
 * disable check it first, so repeated calls do nothing, and track skips sending while it is off.
 * User data stored by setUserData is passed along with each event that is sent.
 */
package app.analytics

import analytics.AnalyticsUserData
import analytics.AnalyticsVendor
import android.os.Build
import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import app.consent.ConsentState
import app.consent.ConsentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import source.FirebaseAnalyticsSource
import tracking.TrackerSource

class FirebaseAnalyticsProvider(
    private val analytics: FirebaseAnalyticsSource,
    private val logger: Logger2
) : TrackerSource {

    override val vendor: AnalyticsVendor

    /**
     * Null until setUserData is called, and it may be reset to null.
     */
    private var userData: AnalyticsUserData? = null

    init {
        vendor = analytics.vendor
        logger.info { initializedMessage() }
    }

    /**
     * Returns success both when the event is sent and when it is skipped because tracking is off.
     * Any Exception thrown while checking or sending is logged and returned as a failure, not
     * rethrown.
     */
    override suspend fun track(event: AnalyticsEvent): Result<Unit> {
        return try {
            if (!isTrackingEnabled()) {
                logger.info { skippedEventMessage(event) }
                return Result.success(Unit)
            }

            sendEvent(event)
            Result.success(Unit)
        } catch (e: Exception) {
            logger.error { failedEventMessage(event, e) }

            Result.failure(e)
        }
    }

    override fun enable() {
        // Because of this guard, the user properties and storage consent are written only when the
        // source reports tracking as off.
        if (isTrackingEnabled()) return

        analytics.setUserProperty(
            "app_version", "1"
        )

        analytics.setUserProperty("system_os_version", Build.VERSION.SDK_INT.toString())

        analytics.setEnabled(true)

        // Storage consent is granted only after the source is enabled. Disable mirrors this,
        // setting DENIED after disabling.
        updateStorageConsent(ConsentState.GRANTED)
    }

    override fun disable() {
        // Returns early when already off, so the disable log line and the DENIED consent update
        // happen only on a real change.
        if (!isTrackingEnabled()) return

        analytics.setEnabled(false)

        logger.info { disabledMessage() }
        updateStorageConsent(ConsentState.DENIED)
    }

    fun isTrackingEnabled(): Boolean = analytics.isEnabled()

    fun logEvent(event: String, bundle: Bundle?) {
        analytics.logEvent(event, bundle)
    }

    fun setUserData(userData: AnalyticsUserData?) {
        this.userData = userData

        logger.info { userDataMessage(userData) }
    }

    fun setConsent(consent: ConsentState) {
        analytics.setConsent(consent)
    }

    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    /**
     * Runs the source call on the IO dispatcher. userData is read when the event is sent, so the
     * latest value from setUserData applies.
     */
    private suspend fun sendEvent(event: AnalyticsEvent) = withContext(Dispatchers.IO) {
        analytics.trackEvent(event, userData)
    }

    /**
     * The one-entry map changes only the ANALYTICS_STORAGE consent type.
     */
    private fun updateStorageConsent(consent: ConsentState) {
        val map = mapOf(
            ConsentType.ANALYTICS_STORAGE to consent
        )
        analytics.setConsentMap(map)
    }

    private companion object {
        fun initializedMessage(): String {
            return "AnalyticsProvider: initialized"
        }

        fun disabledMessage(): String {
            return "Disabling Firebase tracking"
        }

        fun userDataMessage(userData: AnalyticsUserData?): String {
            return "AnalyticsUserData set to: $userData"
        }

        fun skippedEventMessage(event: AnalyticsEvent): String {
            return "Tracking disabled, skipping event: ${event.name.value}"
        }

        fun failedEventMessage(event: AnalyticsEvent, e: Exception): String {
            return "Tracking event ${event.name} failed. Reason: $e"
        }
    }
}
