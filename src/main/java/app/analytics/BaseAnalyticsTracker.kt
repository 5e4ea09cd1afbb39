/*
 * Serves as a base for FirebaseAnalyticsSource implementations whose setEnabled only logs, at info
 * level, the tracker's vendor name and the requested flag; subclasses may override it.
 */
package app.analytics

import logging.Logger2
import source.FirebaseAnalyticsSource

abstract class BaseAnalyticsTracker(private val logger: Logger2) : FirebaseAnalyticsSource {

    override fun setEnabled(enabled: Boolean) {
        logger.info {
            enabledMessage(this, enabled)
        }
    }

    fun getLogger() = logger

    private companion object {
        fun enabledMessage(tracker: BaseAnalyticsTracker, enabled: Boolean): String {
            return "${tracker.vendor.name} tracking enabled: $enabled"
        }
    }
}
