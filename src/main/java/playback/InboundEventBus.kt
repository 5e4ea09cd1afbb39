package playback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import playback.events.PlayerEvent2

/**
 * Carries the events the live player screen reports (PlaybackController) to the VideoPlayer service.
 */
class InboundEventBus {
    private val events = MutableSharedFlow<PlayerEvent2?>(extraBufferCapacity = 64)
    val flow: SharedFlow<PlayerEvent2?> get() = events

    suspend fun send(event: PlayerEvent2) = events.emit(event)
}
