package app.crashlytics

import analytics.AnalyticsVendor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import source.CrashReporter

/**
 * Provides an implementation of CrashReporter that interacts with Firebase Crashlytics.
 *
 * This class integrates with Firebase Crashlytics to log custom messages and manage the enabled state of crash reporting.
 *
 * @constructor Creates an instance of CrashlyticsReporter.
 * @param firebaseCrashlytics An instance of FirebaseCrashlytics used for crash reporting.
 * @param logger An instance of Logger2 for logging crash reporting status.
 */
class CrashlyticsReporter(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val logger: Logger2
) : CrashReporter {

    /**
     * The log category for this crash reporter instance.
     */
    override val logCategory: AnalyticsVendor
        get() = AnalyticsVendor.CRASHLYTICS

    /**
     * Indicates whether crash reporting is currently enabled.
     */
    override var isEnabled: Boolean = true
        /**
         * Only setEnabled changes this, and only after the Crashlytics call has returned without
         * throwing.
         */
        private set

    /**
     * Logs a custom message to Crashlytics.
     *
     * @param message The message to log to Crashlytics.
     */
    override fun log(message: String) {
        firebaseCrashlytics.log((message))
    }

    /**
     * Enables or disables crash reporting.
     *
     * This method sets the enabled state of crash reporting and updates the isEnabled property accordingly.
     * It logs the result of this operation, including any errors that occur.
     *
     * @param enabled Whether to enable crash reporting.
     */
    override fun setEnabled(enabled: Boolean) {
        // Any exception is logged and not rethrown, so callers never see a failure here and must
        // read isEnabled to learn the outcome.
        try {
            firebaseCrashlytics.setCrashlyticsCollectionEnabled((enabled))
            logger.info {
                "Setting Crashlytics enabled state: $enabled"
            }
            // Assigned last, so a throw from either call above keeps the previous value and
            // isEnabled reflects the last state Crashlytics accepted.
            isEnabled = enabled
        } catch (exception: Exception) {
            logger.error {
                "Failed to set Crashlytics enabled state: ${exception.message}"
            }
        }
    }
}
