package playback.events

/**
 * Player events; only OnOpenClicked requires a videoId, every other variant defaults it so callers
 * may omit it.
 */
sealed class PlayerEvent2 {

    data class OnOpenClicked(
        val videoId: String,
        val productId: String,
        val itemListId: String
    ) : PlayerEvent2()

    data class OnShare(
        val videoId: String = "",
        val videoUri: String,
        val videoUriWithTime: String
    ) : PlayerEvent2()

    data class OnPlaybackStoped(
        val videoId: String = ""
    ) : PlayerEvent2()

    data class OnPlaybackResumed(
        val videoId: String = ""
    ) : PlayerEvent2()

    data class OnPlaybackError(
        val videoId: String = "",
        val errorMessage: String
    ) : PlayerEvent2()
}
