/*
 * Turns the live player screen's callbacks into PlayerEvent2 values and emits each on the shared
 * InboundEventBus, where the VideoPlayer service collects them.
 */
package playback.events

import playback.InboundEventBus

/**
 * What the live player screen reports: product taps, share links, playback status and errors.
 */
class PlaybackController(private val bus: InboundEventBus) {
    suspend fun openProduct(eventId: String, productId: String, region: String) =
        bus.send(PlayerEvent2.OpenClicked(eventId, productId, region))

    /**
     * Both links are passed by name: url becomes videoUri and urlWithTime becomes
     * videoUriWithTime.
     */
    suspend fun sendShareUrl(url: String, urlWithTime: String) =
        bus.send(PlayerEvent2.Share(videoUri = url, videoUriWithTime = urlWithTime))

    suspend fun playbackResumed() = bus.send(PlayerEvent2.PlaybackResumed())

    suspend fun playbackStopped() = bus.send(PlayerEvent2.PlaybackStopped())

    suspend fun reportError(message: String) = bus.send(PlayerEvent2.PlaybackError(errorMessage = message))
}
