/*
 * Routes one analytics event to the tracker sources the repository returns for it and keeps only
 * those whose vendor is in the configured enabled set. It then merges their per-vendor outcomes
 * into a single TrackingResult.
 */
package availability

import app.analytics.AnalyticsHub
import tracking.TrackingConfig
import tracking.TrackingResult
import app.tracker.TrackerRepository
import tracking.TrackerSource
import app.analytics.events.AnalyticsEvent

internal class AvailabilityChecker(
    private val configuration: TrackingConfig,
    private val providerRouter: TrackerRepository
) : AnalyticsHub {

    /**
     * Resolves the configured vendors for [event], filters to the enabled ones,
     * calls each remaining vendor in turn, and aggregates outcomes.
     */
    override suspend fun track(event: AnalyticsEvent): TrackingResult {
        // filterIsInstance drops any provider that is not a TrackerSource, so such a provider is
        // never called or reported.
        val candidateVendors = providerRouter.getProvidersFor(event).filterIsInstance<TrackerSource>()
            .filter { it.vendor in configuration.enabledProviders }

        if (candidateVendors.isEmpty()) return TrackingResult.Skipped

        // The calls run one after another in list order inside this suspend function, and each
        // pair keeps the vendor next to its Result.
        val results = candidateVendors.map { vendor ->
            vendor.vendor to vendor.track(event)
        }

        val (succeeded, failed) = results.partition { (_, result) -> result.isSuccess }

        // Example: A succeeds and B fails, giving Success(succeeded=[A], failed={B: error}); if
        // every vendor fails the result is Failure. A failure without an exception gets a generic
        // Unknown error exception, and associate keeps the last entry for a repeated vendor.
        return when {
            failed.isEmpty() -> TrackingResult.Success(succeeded = succeeded.map { (vendor, _) -> vendor }, failed = emptyMap())

            succeeded.isEmpty() -> TrackingResult.Failure(
                errors = failed.associate { (vendor, result) ->
                    vendor to (result.exceptionOrNull() ?: Exception("Unknown error"))
                }
            )

            else -> TrackingResult.Success(
                succeeded = succeeded.map { (vendor, _) -> vendor },
                failed = failed.associate { (vendor, result) ->
                    vendor to (result.exceptionOrNull() ?: Exception("Unknown error"))
                }
            )
        }
    }
}
