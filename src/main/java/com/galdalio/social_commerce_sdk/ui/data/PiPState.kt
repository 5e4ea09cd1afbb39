/*
 * Immutable PiP flags plus callbacks for entering PiP and size changes.
 */
package com.galdalio.social_commerce_sdk.ui.data

import androidx.compose.ui.unit.IntSize

data class PiPState(
    val isPipMode: Boolean,
    val shouldClosePip: Boolean,
    val onEnterPip: () -> Unit,
    val onSizeChanged: (IntSize) -> Unit
)
