/*
 * Handles ExoPlayer events for the Compose video player. When playback ends it seeks to position 0
 * and starts playing again, so the video loops. On any playback error it sets the shared ready
 * flag to true, which makes the composable draw its title image.
 */
package app.videoplayer

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerEventListener(
    private val player: ExoPlayer,
    private val ready: MutableState<Boolean>
): Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
            player.playWhenReady = true
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        setPlayerReady(ready, true)
    }
}
