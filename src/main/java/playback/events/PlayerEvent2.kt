package playback.events

/**
 * Player events; only OpenClicked requires a videoId, every other variant defaults it so callers
 * may omit it.
 */
sealed class PlayerEvent2 {

    data class OpenClicked(
        val videoId: String,
        val productId: String,
        val itemListId: String
    ) : PlayerEvent2()

    data class Share(
        val videoId: String = "",
        val videoUri: String,
        val videoUriWithTime: String
    ) : PlayerEvent2()

    data class PlaybackStopped(
        val videoId: String = ""
    ) : PlayerEvent2()

    data class PlaybackResumed(
        val videoId: String = ""
    ) : PlayerEvent2()

    data class PlaybackError(
        val videoId: String = "",
        val errorMessage: String
    ) : PlayerEvent2()
}
