package source

import analytics.AnalyticsVendor

/**
 * A crash reporting SDK: collection switched on and off, and log lines attached to the next report.
 */
interface CrashReporter {
    val logCategory: AnalyticsVendor

    val isEnabled: Boolean

    fun setEnabled(enabled: Boolean)

    fun log(message: String)
}
