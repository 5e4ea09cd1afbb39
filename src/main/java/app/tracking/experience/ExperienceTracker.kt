/*
 * Adapts a TealiumSource to the TrackerSource interface. Enabling and disabling flip the source's
 * own flag, and track forwards events only while that flag is set. Each state change and event is
 * logged through lazily built messages, and track reports failures as a Result instead of
 * throwing.
 */
package app.tracking.experience

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent
import source.TealiumSource
import tracking.TrackerSource
import logging.Logger2

class ExperienceTracker(
    private val experienceWrapper: TealiumSource,
    private val logger: Logger2
) :TrackerSource
{
    override val vendor: AnalyticsVendor = experienceWrapper.vendor

    init {
        logger.info { initializedMessage() }
    }

    // Read from the source on every access, so changes made directly on the source are seen here.
    val isEnabled: Boolean get() = experienceWrapper.isEnabled

    private fun initializedMessage() = "ExperienceProvider: initialized"

    private fun disabledMessage() = "Experience tracking disabled"
    private fun enabledMessage() = "Experience tracking enabled"
    private fun skippedEventMessage(event: AnalyticsEvent) =
        "Tracking disabled, skipping event: ${event.name.value}"

    private fun wouldTrackMessage(event: AnalyticsEvent, parameters: Map<String, Any?>) =
        "Would track event: ${event.name.value} with params: $parameters"

    private fun failedTrackMessage(event: AnalyticsEvent, exception: Exception) =
        "Failed to track event: ${event.name}: ${exception.message}"

    override fun enable() {
        // Returns early when already enabled, so the log line appears only when the state actually
        // changes.
        if (isEnabled) return
        experienceWrapper.isEnabled = true
        logger.info { enabledMessage() }
    }

    override fun disable() {
        if (isEnabled.not()) return
        experienceWrapper.isEnabled = false
        logger.info { disabledMessage() }
    }

    override suspend fun track(event: AnalyticsEvent): Result<Unit> {
        if (isEnabled.not()) {
            logger.info { skippedEventMessage(event) }

            // A skipped event still counts as success, so callers cannot tell it from a tracked
            // one.
            return Result.success(Unit)
        }

        return try {
            // Keys are converted to their string values only for the log message, and the event
            // itself is passed on unchanged.
            val parameters = event.parameters.mapKeys { it.key.value }
            logger.info { wouldTrackMessage(event, parameters) }
            experienceWrapper.trackEvent(event)
            Result.success(Unit)
        } catch (exception: Exception) {
            logger.error { failedTrackMessage(event, exception) }
            Result.failure(exception)
        }
    }
}
