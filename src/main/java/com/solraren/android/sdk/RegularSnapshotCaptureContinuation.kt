package com.solraren.android.sdk

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

/**
 * Regular snapshot capture use case: requests an empty snapshot and reports any failure after yielding.
 */
internal suspend fun RegularSnapshotCaptureUseCase.capture(): Result<Unit> =
    coroutineScope {
        val captureResult =
            runCatching {
                screenNameProvider.getScreenName(
                    ScrollSnapshot.EmptySnapshot,
                )
                // Discards the screen name so the result is Result<Unit>.
                Unit
            }

        val exception = captureResult.exceptionOrNull()
        if (exception != null) {
            // Suspends briefly, letting cancellation or other coroutines run before the failure is
            // reported.
            yield()
            screenNameProvider.reportFailure(exception)
        }
        // A failure is reported and still returned to the caller.
        captureResult
    }
