package com.galdalio.social_commerce_sdk.ui.components.shared

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galdalio.social_commerce_sdk.ui.data.PiPState
import com.galdalio.social_commerce_sdk.videoPlayerElements.GaldalioVideoPlayer

/**
 * Composable that represents a video with Galdalio Showroom.
 * It handles the display of two modes: PiP, full screen video and WebView.
 * When in PiP mode only the video is displayed, without the WebView
 */
@Composable
internal fun VideoWithWebView(
    webView: WebView,
    player: GaldalioVideoPlayer? = null,
    state: PiPState? = null,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.fillMaxSize()
) {
    Box(
        modifier = modifier
    ){
        // PiP needs both a non-null state and isPipMode. A null state always falls through to
        // the full screen branch.
        if (state != null && state.isPipMode) {
            //  PiP video player
            player?.let {
                VideoPlayer(
                    videoPlayer = it,
                    onSizeChanged = {state.onSizeChanged.invoke(it)})
            }
        }else{
            // Full screen video player with WebView
            Box(
                modifier= contentModifier
            ) {
                // Video Player
                player?.let {
                    // State may be null here, so size changes reach it only when supplied. The
                    // video is drawn first so WebOverlay sits on top.
                    VideoPlayer(
                        videoPlayer = it,
                        onSizeChanged = {state?.onSizeChanged?.invoke(it)})
                }
                // WebOverlay
                WebOverlay(webView = webView)
            }
        }
    }
}
