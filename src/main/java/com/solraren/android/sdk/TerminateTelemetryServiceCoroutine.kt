package com.solraren.android.sdk

import com.solraren.android.internal.core.telemetry.processing.TelemetryManager

/**
 * Terminates the [TelemetryAgent]s one after another.
 */
internal suspend fun TelemetryManager.terminateTelemetryService() {
    // Each terminate call is awaited before the next agent starts terminating.
    agents.forEach { it.terminate() }
}
