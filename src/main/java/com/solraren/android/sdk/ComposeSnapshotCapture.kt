package com.solraren.android.sdk

import com.solraren.android.common.communication.ComposePageScroller

internal class ComposeSnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val scroller: ComposePageScroller
) {

    // захват снапшота compose-экрана, внутри переключается на главный поток
    suspend fun run() {
        // This suspends until the capture completes, so it must be called from a coroutine.
        viewModel.composeSnapshotCapturer.captureSnapshot(scroller)
    }
}
