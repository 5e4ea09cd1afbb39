/*
 * Adapts a capture callback to a suspended coroutine: a result resumes it normally, and a failure
 * message resumes it with an IllegalStateException.
 */
package com.solraren.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationResultCallback(
    private val continuation: Continuation<ScreenCapturer.CaptureResult>,
) : ScreenCapturer.CaptureCallback {
    override fun onCaptureResult(result: ScreenCapturer.CaptureResult) {
        continuation.resume(result)
    }

    override fun onCaptureFailure(error: String) {
        continuation.resumeWithException(IllegalStateException(error))
    }
}
