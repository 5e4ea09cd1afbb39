/*
 * Compose video player that keeps one ExoPlayer for as long as the composable stays in composition
 * and plays the media item built from the url in a PlayerView without controls. For each media
 * item a PlayerEventListener is attached; it loops playback and sets the ready flag when an error
 * occurs. When that flag is true and a title is given, the title is loaded as a cropped image on
 * top of the video. PlayerReleaseEffect releases the player when the composable leaves
 * composition.
 */
package app.videoplayer

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import kotlinx.coroutines.awaitCancellation

private fun isPlayerReady(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setReadyState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

/**
 * Public so PlayerEventListener can set the flag, while the read and write helpers stay private.
 */
fun setPlayerReady(
    state: MutableState<Boolean>,
    value: Boolean
) = setReadyState(state, value)

private fun createPlayerView(
    player: ExoPlayer,
    contentDescription: String?,
    ctx: Context
): PlayerView {
    return PlayerView(ctx).apply {
        this.player = player
        useController = false
        // Zoom fills the whole view and crops whatever overflows, keeping the aspect ratio.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        this.contentDescription = contentDescription
    }
}

/**
 * Declared on DisposableEffectScope so it can be returned as the result of a DisposableEffect
 * block.
 */
private fun DisposableEffectScope.createReleaseEffect(player: ExoPlayer): DisposableEffectResult =
    PlayerReleaseEffect(player)

@Composable
fun ExoPlayerView(
    modifier: Modifier,
    url: String?,
    playWhenReady: Boolean,
    muted: Boolean,
    contentDescription: String? = null,
    title: String? = null,
    subtitle: String? = null
) {
    val context = LocalContext.current

    // Remembered without keys, so the same player is kept across recompositions, even when the url
    // changes.
    val player: ExoPlayer = remember {
        ExoPlayer.Builder(context)
            .build()
    }

    val mediaItem = remember(url) {
        // A null url becomes an empty uri; a new item is built only when the url changes.
        MediaItem.fromUri(url.orEmpty())
    }

    // set to true once playback fails, which shows the image instead
    val ready = remember { mutableStateOf(false) }

    // Keyed on the media item, so a url change cancels this effect, which removes the old
    // listener, and then loads the new item and attaches one new listener.
    LaunchedEffect(mediaItem) {
        player.setMediaItem(mediaItem)
        player.prepare()
        // playWhenReady and muted are read only when the effect starts, and the volume is only
        // ever set to 0 here; changing either flag without a url change has no effect on the
        // player.
        player.playWhenReady = playWhenReady
        if (muted) {
            player.volume = 0f
        }
        val listener = PlayerEventListener(player, ready)
        player.addListener(listener)
        try {
            // Suspends until the effect is cancelled so that the finally block runs on a key
            // change or when the composable leaves composition.
            awaitCancellation()
        } finally {
            player.removeListener(listener)
        }
    }

    // Keyed on Unit, so the release runs once, when the composable leaves composition.
    DisposableEffect(Unit) { createReleaseEffect(player) }


    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The factory runs only once, so a later change of contentDescription does not reach the
        // PlayerView.
        AndroidView(
            factory = { ctx ->
                createPlayerView(player, contentDescription, ctx)
            },
            modifier = modifier
        )

        // The image is drawn only once the flag is set and a title exists; the title is the image
        // model and the subtitle its content description.
        if (isPlayerReady(ready)) {
            if (title != null) {
                AsyncImage(
                    model = title,
                    contentDescription = subtitle,
                    modifier = modifier,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
