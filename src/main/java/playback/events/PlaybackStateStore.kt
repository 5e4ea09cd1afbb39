package playback.events

import kotlinx.coroutines.flow.Flow
import playback.Modifier
import playback.VideoPlayer

/**
 * The live player screen's view of the VideoPlayer service: its events (with the video id) and state.
 */
class PlaybackStateStore(private val player: VideoPlayer) {
    val events: Flow<PlayerEvent2?> get() = player.eventFlow
    val state: Modifier get() = player.state
}
