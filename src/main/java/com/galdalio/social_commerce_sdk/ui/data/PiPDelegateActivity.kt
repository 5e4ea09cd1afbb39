/*
 * Implements PiPDelegate with Compose state: the initial PiPState has PiP off, and its callbacks
 * route back to enterPiP, which does nothing, and updatePlaybackDimensions, which stores the new
 * size.
 */
package com.galdalio.social_commerce_sdk.ui.data

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

class PiPDelegateActivity : PiPDelegate {
    override var playbackDimensions = mutableStateOf(IntSize(0, 0))
    override var pipState = mutableStateOf(
        PiPState(
            isPipMode = false,
            shouldClosePip = false,
            onEnterPip = { enterPiP() },
            onSizeChanged = { updatePlaybackDimensions(it) }
        )
    )

    override fun enterPiP() {}

    override fun updatePlaybackDimensions(size: IntSize) {
        playbackDimensions.value = size
    }
}
