/*
 * Sends app analytics to Firebase Analytics. trackEvent resolves the event name through
 * AnalyticsMapper or a sanitized fallback, converts the event's fields with
 * AnalyticsMapper.toBundle, and passes that bundle through sanitizeParams. It then appends user
 * dimensions, sets user-level properties and logs the event. Consent arrives either as one state
 * for the three ad consent types or as a per-type map converted by ConsentMapper. The local
 * enabled flag follows the last toggle that Firebase accepted without throwing.
 */
package app.analytics2

import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsUserData
import analytics.AnalyticsVendor
import app.analytics.BaseAnalyticsTracker
import app.analytics.consent.ConsentMapper
import app.analytics.events.AnalyticsEvent
import app.analytics.events.EventName
import app.consent.ConsentState
import app.consent.ConsentType
import app.format.BundleFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.EnumMap
import logging.Logger2

/**
 * Firebase-based implementation of the analytics tracker
 */
class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val logger: Logger2
) : BaseAnalyticsTracker(logger) {

    override val vendor: AnalyticsVendor = AnalyticsVendor.FIREBASE

    private var enabled = true

    override fun isEnabled(): Boolean = enabled

    /**
     * The base class is told first, even if the Firebase call then throws; in that case the
     * exception is logged and not rethrown, isEnabled keeps returning the previous value, and the
     * two can disagree.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        try {
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
            this.enabled = enabled
            logger.info { enabledMessage(enabled) }
        } catch (e: Exception) {
            logger.error { failedToggleMessage(enabled) }
        }
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    /**
     * One state is applied to the three ad consent types only; no other Firebase consent type is
     * set by this call.
     */
    override fun setConsent(consent: ConsentState) {
        val firebaseStatus = ConsentMapper.toFirebaseStatus(consent)
        val statusMap = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType::class.java)
        statusMap[FirebaseAnalytics.ConsentType.AD_STORAGE] = firebaseStatus
        statusMap[FirebaseAnalytics.ConsentType.AD_USER_DATA] = firebaseStatus
        statusMap[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = firebaseStatus
        firebaseAnalytics.setConsent(statusMap)
    }

    /**
     * Types are converted before values; if two app ConsentTypes map to the same Firebase type,
     * toMap keeps the later entry in the map's iteration order.
     */
    override fun setConsentMap(consentSettings: Map<ConsentType, ConsentState>) {
        val statusMap = consentSettings.map { (type, consent) ->
            ConsentMapper.toFirebaseType(type) to consent
        }.toMap().mapValues {
            ConsentMapper.toFirebaseStatus(it.value)
        }
        firebaseAnalytics.setConsent(statusMap)
    }

    override fun trackEvent(event: AnalyticsEvent, user: AnalyticsUserData?) {
        firebaseAnalytics.setUserProperty("post", "post")

        val eventName = mapEventName(event.name)
        val parameters = buildParams(event)

        // The logged count is of the raw event fields, including any that toBundle later drops for
        // lack of a mapped name.
        logger.info { trackingMessage(eventName, event) }

        // Parameters were already sanitized, so the user dimensions added here do not count toward
        // the 25-parameter cap and their strings are not truncated.
        user?.let {
            parameters.putUserProperties(it)
            setUserParams(it)
        }

        logger.info { logEventMessage(eventName, parameters) }

        firebaseAnalytics.logEvent(eventName, parameters)
    }

    /**
     * Converts generic event name to Firebase-specific name using the mapping
     */
    private fun mapEventName(eventName: EventName): String {
        return AnalyticsMapper.getEventName(eventName)
            ?: mapFallbackEventName(eventName)
    }

    /**
     * Fallback mapping when no Firebase-specific name is found
     * Applies basic sanitization rules
     */
    private fun mapFallbackEventName(eventName: EventName): String {
        logger.info { unmappedEventMessage(eventName) }
        // Characters other than letters, digits and underscore become underscores, then the text
        // is lowercased, e.g. "3D View" -> "3D_View" -> "3d_view", which the digit check below
        // turns into "event_3d_view"; first() needs a non-empty value and throws otherwise.
        var sanitized = eventName.value.replace(Regex("[^a-zA-Z0-9_]"), "_").lowercase()
        if (!sanitized.first().isLetter()) {
            sanitized = "event_${sanitized}"
        }
        // The cap applies after the prefix, so "event_" counts toward the 40 characters.
        if (sanitized.length > 40) {
            sanitized = sanitized.take(40)
            logger.warn { truncatedEventMessage(eventName, sanitized) }
        }
        return sanitized
    }

    /**
     * Builds Bundle parameters from event fields using the mapping
     */
    private fun buildParams(event: AnalyticsEvent): Bundle {
        // toBundle skips fields that have no mapped parameter name, and its result is copied again
        // into a fresh bundle by sanitizeParams.
        val bundle = AnalyticsMapper.toBundle(event.parameters)
        return bundle.sanitizeParams()
    }

    // Adds the user's login status, hashed e-mail, page locale and gender to the event parameters
    private fun Bundle.putUserProperties(user: AnalyticsUserData) {
        putLoginStatus(user)
        putHashedEmail(user)
        putPageLocale(user)
        putPageGender(user)
    }

    private fun Bundle.putLoginStatus(user: AnalyticsUserData) {
        return putString(CustomDimension.LOGIN_STATUS.value, user.loginStatus)
    }

    private fun Bundle.putHashedEmail(user: AnalyticsUserData) {
        user.hashedEmail?.let { putString(CustomDimension.HASHED_EMAIL.value, it) }
    }

    private fun Bundle.putPageLocale(user: AnalyticsUserData) {
        // Country and language are written as a pair; if either is null, neither is added.
        if (user.country != null && user.language != null)  {
            putString(CustomDimension.PAGE_COUNTRY.value, user.country)
            putString(CustomDimension.PAGE_LANGUAGE.value, user.language)
        }
    }

    private fun Bundle.putPageGender(user: AnalyticsUserData) {
        user.gender?.let { putString(CustomDimension.PAGE_GENDER.value, it) }
    }

    // Push user data to Firebase
    private fun setUserParams(user: AnalyticsUserData) {
        user.setUserIdParam()
        user.setCountryParams()
    }

    private fun AnalyticsUserData.setUserIdParam() {
        // Without a hashed customer number the user-id property is left as it was, not cleared.
        hashedCustomerNumber?.let {
            firebaseAnalytics.setUserProperty(CustomDimension.USER_ID.value, it)
        }
    }

    private fun AnalyticsUserData.setCountryParams() {
        if (country != null && language != null) {
            firebaseAnalytics.setUserProperty(CustomDimension.COUNTRY.value, country)
            // Combined as language-country, e.g. language "en" and country "GB" give "en-GB"; both
            // must be non-null, as for the bundle fields.
            firebaseAnalytics.setUserProperty(CustomDimension.COUNTRY_LANGUAGE.value, "$language-$country")
        }
    }

    // Firebase parameter limitations
    private fun Bundle.sanitizeParams(): Bundle {
        val sanitized = Bundle()
        var count = 0

        for (key in keySet()) {
            // Keys past the first 25 are dropped in keySet iteration order, which is the Bundle's
            // own order rather than the event's field order, and the single warning names only the
            // first dropped key.
            if (count >= 25) {
                logger.warn { paramLimitMessage(key) }
                break
            }

            // Two keys that sanitize to the same name overwrite each other, yet each still
            // increments count.
            val sanitizedKey = sanitizeParamName(key)
            val value = get(key)

            when (value) {
                is String -> {
                    val truncated = if (value.length > 100) {
                        logger.warn { truncatedStringMessage(key) }
                        value.take(100)
                    } else value
                    sanitized.putString(sanitizedKey, truncated)
                }
                is Int -> sanitized.putInt(sanitizedKey, value)
                is Long -> sanitized.putLong(sanitizedKey, value)
                is Double -> sanitized.putDouble(sanitizedKey, value)
                is Boolean -> sanitized.putBoolean(sanitizedKey, value)
                is ArrayList<*> -> sanitized.putParcelableArrayList(sanitizedKey, value as ArrayList<out Parcelable>)
                is Parcelable -> sanitized.putParcelable(sanitizedKey, value)
                else -> {
                    // Reached by other types and by null values; a null becomes the text "null",
                    // and long text is cut to 100 characters without the warning the String branch
                    // logs.
                    val str = value.toString()
                    val truncated = if (str.length > 100) str.take(100) else str
                    sanitized.putString(sanitizedKey, truncated)
                }
            }
            count++
        }

        return sanitized
    }

    /**
     * Sanitizes parameter names to Firebase requirements:
     * - Only alphanumeric and underscores
     * - Max 40 characters
     * - Must start with letter
     */
    private fun sanitizeParamName(key: String): String {
        val sanitized = key.replace(Regex("[^a-zA-Z0-9_]"), "_")
        // Unlike event names, keys are not lowercased; a non-letter start gets "param_", e.g.
        // "1st-item" -> "1st_item" -> "param_1st_item". An empty key makes first() throw.
        val withLetter = if (sanitized.first().isLetter()) {
            sanitized
        } else {
            "param_$sanitized"
        }
        return if (withLetter.length <= 40) withLetter else withLetter.take(40)
    }

    private fun enabledMessage(value: Boolean) = "Firebase analytics enabled: $value"

    private fun failedToggleMessage(value: Boolean) = "Failed to set Firebase analytics enabled: $value"

    private fun trackingMessage(name: String, event: AnalyticsEvent) = "Tracking event: $name with ${event.parameters.size} parameters"

    private fun paramLimitMessage(key: String) = "Parameter limit reached (25), dropping parameter: $key"

    private fun truncatedStringMessage(key: String) = "String parameter truncated: $key"

    private fun logEventMessage(name: String, parameters: Bundle) = "Firebase.logEvent >>> $name, ${BundleFormatter.format(parameters)}"

    private fun unmappedEventMessage(eventName: EventName) = "No Firebase mapping found for event: $eventName"

    private fun truncatedEventMessage(eventName: EventName, sanitized: Any?) = "Event name truncated: $eventName -> $sanitized"
}
