/*
 * Gathers crash context from the library interface, putting 0 or an empty string in place of each
 * missing value.
 */
package com.solraren.android.error.analysis.crash

import com.solraren.android.common.communication.ErrorAnalysisLibraryInterface
import com.solraren.android.common.error.analysis.Crash

fun ErrorAnalysisLibraryInterface.getCrashContext(errorSource: String): Crash.CrashContext {
    // The error source passes through unchanged.
    return Crash.CrashContext(
        errorAnalysisConfiguration.csProjectId ?: 0,
        sessionId ?: 0,
        screenViewTracker?.currentScreenNumber ?: 0,
        userId ?: "",
        errorSource
    )
}
