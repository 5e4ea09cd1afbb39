/*
 * Stacks a cropped placeholder image under a video player view inside one Box. The player is built
 * once per url and starts as soon as it is prepared. It is released when it leaves composition or
 * when a new url replaces it.
 */
package media

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage

/**
 * A full-bleed background video without controls, over its placeholder image; without a video url only
 * the placeholder shows.
 */
@OptIn(UnstableApi::class)
@Composable
fun BackgroundMedia(
    modifier: Modifier,
    url: String?,
    looping: Boolean,
    muted: Boolean,
    placeholder: String?,
) {
    Box(modifier = modifier) {
        AsyncImage(model = placeholder, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (url == null) return@Box
        val context = LocalContext.current
        // Keyed on url only, so looping and muted are read just when the player is built. Changing
        // either of them alone leaves the running player as it was.
        val player = remember(url) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(url))
                repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                volume = if (muted) 0f else 1f
                playWhenReady = true
                prepare()
            }
        }
        // Keyed on the player, so a new url first releases the old player, and leaving composition
        // releases the current one.
        DisposableEffect(player) { onDispose { player.release() } }
        // The factory runs once per view. The update step re-attaches the current player after a
        // url change.
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    this.player = player
                }
            },
            update = { it.player = player },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
