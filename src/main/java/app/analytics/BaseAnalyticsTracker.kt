package app.analytics

import dc.FirebaseAnalyticsSource
import Wg.Logger

abstract class BaseAnalyticsTracker(private val logger: Logger) : FirebaseAnalyticsSource {

    /**
     * Only logs the requested state; this class does no switching itself.
     */
    override fun setEnabled(enabled: Boolean) {
        logger.info {
            enabledMessage(this, enabled)
        }
    }

    fun getLogger() = logger

    private companion object {
        fun enabledMessage(tracker: BaseAnalyticsTracker, enabled: Boolean): String {
            return "${tracker.getVendor().name} tracking enabled: $enabled"
        }
    }
}
