/*
 * Declares the analytics calls the trackers make: an on/off switch, raw events with bundle
 * parameters, a user id and user properties, consent as one state or per consent type, and whole
 * AnalyticsEvent tracking with optional user data.
 */
package source

import analytics.AnalyticsUserData
import analytics.AnalyticsVendor
import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import app.consent.ConsentState
import app.consent.ConsentType

/**
 * The Firebase Analytics SDK as the trackers use it.
 */
interface FirebaseAnalyticsSource {
    val vendor: AnalyticsVendor

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun logEvent(name: String, bundle: Bundle?)

    fun setUserProperty(name: String, value: String?)

    fun setUserId(userId: String?)

    fun setConsent(consent: ConsentState)

    fun setConsentMap(consentSettings: Map<ConsentType, ConsentState>)

    fun trackEvent(event: AnalyticsEvent, user: AnalyticsUserData?)
}
