/*
 * Captures a RecyclerView in four steps: it finds the last visible child, saves the layout manager
 * state, builds a list of adapter positions, and hands these to capturePage. Failures are caught
 * and sent to the error handler after one yield, and the failed Result still goes back to the
 * caller.
 */
package com.solraren.android.sdk

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.ranges.step
import kotlinx.coroutines.yield

/**
 * Captures the RecyclerView held by [scrollContainerNode].
 * On failure, yields once and reports the error to [errorHandler] before returning the failed result.
 */
internal suspend fun RecyclerCaptureUseCase.captureRecyclerView(scrollContainerNode: ScrollContainerNode): Result<Unit> {
    val outcome = runCatching { captureRecyclerBody(scrollContainerNode) }
    if (outcome.isFailure) {
        // Gives other coroutines a chance to run before the error is reported; if the job is
        // cancelled, yield throws instead.
        yield()
        outcome.exceptionOrNull()?.let { errorHandler.handle(it) }
    }
    return outcome
}

private suspend fun RecyclerCaptureUseCase.captureRecyclerBody(scrollContainerNode: ScrollContainerNode) {
    // State is reset first, so an early return leaves nothing stale from an earlier capture.
    captureFlags.isCapturing.set(false)
    pendingState = null
    recyclerViewState = null
    val sessionId = UUID.randomUUID().toString()
    val view = scrollContainerNode.getScrollContainer() as? RecyclerView ?: return
    // Scan diagonally from the bottom-right corner towards the top-left for the last visible child.
    var xToTest = view.right.toFloat()
    // The x step per row makes x and y reach the origin together: right 1080 and bottom 1920 give
    // 0.5625 px per row.
    val yOffset = xToTest / view.bottom
    var yToTest = view.bottom
    var firstChild: View? = null
    // The loop stops at the first hit, or once y falls below 0.
    while (-1 < yToTest) {
        firstChild = view.Z(xToTest, yToTest.toFloat())
        if (firstChild == null) {
            xToTest -= yOffset
            yToTest--
        } else {
            break
        }
    }

    val position = if (firstChild != null) {
        view.b0(firstChild)?.layoutPosition ?: RecyclerView.NO_POSITION
    } else {
        RecyclerView.NO_POSITION
    }
    // With no child or position found, nothing is captured and the Result is still a success.
    if (position < 0) return

    recyclerViewState = RecyclerViewStates.RecyclerViewState(
        WeakReference(view),
        view.layoutManager?.u1(),
    )
    // One past the last visible position: position 7 gives 8.
    val lastChildOfANonReusedViewInAdapter = position + 1
    val layoutManager = view.layoutManager
        ?: throw IllegalStateException("RecyclerView should have a LayoutManager")
    val positionsToCapture: List<Int> = when (layoutManager) {
        is GridLayoutManager -> {
            // Positions run 0, spacing, 2·spacing… up to position: spacing 3 and position 7 give
            // 0, 3, 6. step throws if spacing is not positive.
            val spacing = layoutManager.D3()
            (0..position step spacing).toList()
        }
        else -> (0..position).toList()
    }
    capturePage(scrollContainerNode, sessionId, view, positionsToCapture, lastChildOfANonReusedViewInAdapter)
}
