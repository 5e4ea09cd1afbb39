/*
 * Forwards analytics events to a ConsentSource only while that source's own isEnabled flag is set,
 * and logs each decision through the given logger. When tracking is off, track skips the event and
 * still reports success. When it is on, track sends the event and turns any Exception it throws
 * into a failed Result instead of letting it propagate. enable and disable write the wrapped flag
 * only when it actually changes.
 */
package analytics.tagmanager

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent
import source.ConsentSource
import logging.Logger2
import tracking.TrackerSource

/**
 * TagManager analytics provider implementation.
 * 
 * This provider integrates with TagManager for event tracking.
 */
public class TagManagerProvider(
    private val tagManagerWrapper: ConsentSource,
    private val logger: Logger2,
) : TrackerSource {

    /**
     * Read once when the provider is built, and vendor always returns this captured value.
     */
    private val config = tagManagerWrapper.vendor
    
    init {
        logger.info { initializedMessage() }
    }

    override val vendor: AnalyticsVendor get() = config

    /**
     * A success Result covers both a sent event and a skipped one, so only a failure tells the
     * caller something went wrong.
     */
    override suspend fun track(event: AnalyticsEvent): Result<Unit> {
        if (!isEnabled()) {
            logger.info { skippedEventMessage(event) }
            return Result.success(Unit)
        }

        return try {
            logger.info { trackEventMessage(event) }
            tagManagerWrapper.track(event)
            Result.success(Unit)
        } catch (exception: Exception) {
            logger.error { failedEventMessage(event) }
            Result.failure(exception)
        }
    }

    override fun enable() {
        // The early return keeps repeated enable calls from rewriting the flag or logging again;
        // disable does the same in reverse.
        if (isEnabled()) return
        tagManagerWrapper.isEnabled = true
        logger.info { enabledMessage() }
    }

    override fun disable() {
        if (!isEnabled()) return
        tagManagerWrapper.isEnabled = false
        logger.info { disabledMessage() }
    }

    /**
     * The flag is read from the wrapper on every call with no local copy, so changes made on the
     * wrapper elsewhere are seen at once.
     */
    fun isEnabled(): Boolean = tagManagerWrapper.isEnabled

    private fun initializedMessage(): String = "TagManagerProvider: initialized"
    private fun disabledMessage(): String = "TagManager tracking disabled"
    private fun enabledMessage(): String = "TagManager tracking enabled"
    private fun skippedEventMessage(event: AnalyticsEvent): String = "Tracking disabled, skipping event: ${event.name.value}"
    private fun trackEventMessage(event: AnalyticsEvent): String = "Would track event: ${event.name.value} with params: ${event.parameters}"
    private fun failedEventMessage(event: AnalyticsEvent): String = "Failed to track event: ${event.name}"
}
