/*
 * Builds a Crash from a thread report, a random non-negative id and the time spent on the current
 * screen.
 */
package com.solraren.android.error.analysis.crash

import com.solraren.android.common.communication.ErrorAnalysisLibraryInterface
import com.solraren.android.common.error.analysis.Crash
import com.solraren.android.common.error.analysis.ThreadReport
import java.util.UUID

object CrashBuilder {
    fun buildCrash(
        libraryInterface: ErrorAnalysisLibraryInterface,
        threadReport: ThreadReport,
        errorSource: String,
        timestamp: Long = System.currentTimeMillis()
    ): Crash {
        // Screen time is the timestamp minus the screen start, e.g. 5000 - 3000 = 2000; without a
        // screen tracker nothing is subtracted.
        return Crash(
            timestamp,
            libraryInterface.getCrashContext(errorSource),
            UUID.randomUUID().mostSignificantBits and 0x7FFFFFFFFFFFFFFF,
            timestamp - (libraryInterface.screenViewTracker?.currentScreenTimestamp ?: 0L),
            threadReport
        )
    }
}
