/*
 * Unpauses scroll-view capture and then recycler-view capture; for each, any pending capture is
 * cleared and then resumed on the main thread, and that call is awaited before moving on.
 */
package com.solraren.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResumeSnapshotCoroutine(private val owner: OverlayViewModel) {

    internal suspend fun resumeSnapshot() {
        val scrollViewCaptureUseCase = owner.scrollViewCaptureUseCase
        scrollViewCaptureUseCase.pauseState.isPaused.set(false)
        scrollViewCaptureUseCase.pendingCapture?.let {
            // Cleared before resuming so a later call does not resume the same pending capture
            // again.
            scrollViewCaptureUseCase.pendingCapture = null
            withContext(Dispatchers.Main) {
                scrollViewCaptureUseCase.resumeCapture(it)
            }
        }
        val recyclerViewCaptureUseCase = owner.recyclerViewCaptureUseCase
        recyclerViewCaptureUseCase.pauseState.isPaused.set(false)
        recyclerViewCaptureUseCase.pendingCallback?.let {
            recyclerViewCaptureUseCase.pendingCallback = null
            withContext(Dispatchers.Main) {
                recyclerViewCaptureUseCase.resumeCapture(it)
            }
        }
    }
}
