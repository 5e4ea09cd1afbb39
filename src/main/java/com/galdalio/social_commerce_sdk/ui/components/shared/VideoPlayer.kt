package com.galdalio.social_commerce_sdk.ui.components.shared

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import com.galdalio.social_commerce_sdk.videoPlayerElements.GaldalioVideoPlayer

/**
 * Composable function that embeds and manages the native Android `SurfaceViewWithAutoAR` within a Jetpack Compose layout.
 *
 * It listens for size changes and notifies the parent via [onSizeChanged], which is
 * used to update the bounds of the PiP window
 */
@Composable
internal fun VideoPlayer(
    videoPlayer: GaldalioVideoPlayer,
    onSizeChanged: (IntSize) -> Unit
) {
    // Keyed on the player id so a different player gets a fresh view
    key(videoPlayer.id) {
        // The factory hands back the player's existing view instead of creating one. Without the
        // surrounding key, switching players would keep showing the old player's view.
        AndroidView (
            factory = { context: Context ->
                videoPlayer.screen
            } ,
            modifier = Modifier.fillMaxSize().onSizeChanged { size ->
                onSizeChanged(size)
            }
        )
    }
}
