/*
 * Wraps an AppsFlyer source as a tracker: the source supplies the vendor, its enabled flag gates
 * every event, and enable and disable flip that flag only when it differs from the wanted state.
 */
package app.attribution

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent
import logging.Logger2
import source.AppsFlyerSource
import tracking.TrackerSource

/**
 * The install-attribution tracker: passes events to AppsFlyer while enabled.
 */
class AppsFlyerTracker(
    private val appsFlyerSource: AppsFlyerSource,
    private val logger: Logger2
) : TrackerSource {

    override val vendor: AnalyticsVendor = appsFlyerSource.provider

    override suspend fun track(event: AnalyticsEvent): Result<Unit> {
        // A disabled source still counts as success, so a caller sees a skipped event as tracked
        // rather than failed.
        if (!appsFlyerSource.isEnabled()) {
            logger.info { "Tracking disabled, skipping event: ${event.name.value}" }
            return Result.success(Unit)
        }
        return try {
            appsFlyerSource.trackEvent(event)
            Result.success(Unit)
        } catch (e: Exception) {
            logger.error { "Failed to track event: ${event.name}" }
            Result.failure(e)
        }
    }

    override fun enable() {
        if (!appsFlyerSource.isEnabled()) appsFlyerSource.setEnabled(true)
    }

    override fun disable() {
        if (appsFlyerSource.isEnabled()) appsFlyerSource.setEnabled(false)
    }
}
