package com.galdalio.social_commerce_sdk.ui.data

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/*
Gives access to the playback dimensions and PiP state
 */
interface PiPDelegate {
    /**
     * Held as Compose state, so composables reading it recompose when it changes.
     */
    var pipState: MutableState<PiPState>
    var playbackDimensions: MutableState<IntSize>

    fun enterPiP()
    fun updatePlaybackDimensions(size: IntSize)
}
