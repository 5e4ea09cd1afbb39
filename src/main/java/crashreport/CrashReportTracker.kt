/*
 * Forwards analytics events to a crash reporter as log lines, gated by the reporter's own enabled
 * flag. track checks isEnabled first, writes "Event: <name>" through the wrapper, and wraps the
 * outcome in a Result instead of throwing. enable and disable flip the wrapper's flag and log only
 * when the state actually changes.
 */
package crashreport

import app.analytics.events.AnalyticsEvent
import logging.Logger2
import source.CrashReporter
import tracking.TrackerSource

/**
 * Crash report tracking implementation that uses a provider-specific tracking wrapper and logger.
 * @param crashReportWrapper The provider-specific crash report wrapper that provides the vendor.
 * @param logger The logger interface to log analytics-related messages.
 */
class CrashReportTracker(
    private val crashReportWrapper: CrashReporter,
    private val logger: Logger2,
) : TrackerSource {

    /**
     * Read once at construction; the also block logs the initialization message as a side effect
     * of that read.
     */
    override val vendor = crashReportWrapper.logCategory.also { logger.info { initializedMessage() } }

    override suspend fun track(event: AnalyticsEvent): Result<Unit> {
        // A disabled tracker still reports success, so callers can tell a skipped event from a
        // logged one only through the log.
        if (!isEnabled()) {
            logger.info { skippedEventMessage(event) }
            return Result.success(Unit)
        }

        return try {
            logEvent(event)
            logger.info { trackedMessage(event) }
            Result.success(Unit)
        } catch (e: Exception) {
            logger.error { failedMessage(event) }

            Result.failure(e)
        }
    }

    override fun enable() {
        // Returning early keeps repeated calls from logging again.
        if (isEnabled()) return

        crashReportWrapper.setEnabled(true)

        logger.info { enabledMessage() }
    }

    override fun disable() {
        if (!isEnabled()) return

        crashReportWrapper.setEnabled(false)

        logger.info { disabledMessage() }
    }

    fun isEnabled(): Boolean {
        return crashReportWrapper.isEnabled
    }

    private fun logEvent(event: AnalyticsEvent) {
        crashReportWrapper.log("Event: ${event.name.value}")
    }

    private fun initializedMessage() = "CrashReportProvider: initialized"

    private fun disabledMessage() = "CrashReport tracking disabled"

    private fun enabledMessage() = "CrashReport tracking enabled"

    private fun skippedEventMessage(event: AnalyticsEvent) = "Tracking disabled, skipping event: ${event.name.value}"

    private fun trackedMessage(event: AnalyticsEvent) = "Successfully tracked event: ${event.name}"

    private fun failedMessage(event: AnalyticsEvent) = "Failed to track event: ${event.name}"

}
