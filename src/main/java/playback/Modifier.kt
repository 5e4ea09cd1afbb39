package playback

/**
 * The live player's playback state: Idle until the player reports that playback resumed or stopped.
 */
enum class Modifier { Idle, Playing, Stopped }
