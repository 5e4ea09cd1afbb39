package playback

import com.brisadex.services.videoplayer.GaldalioActivity
import com.brisadex.services.videoplayer.GaldalioVideoPlayer2
import org.koin.dsl.module
import playback.events.PlaybackController
import playback.events.PlaybackStateStore

/**
 * The live-shopping player: one event bus and one player service for the process; the player
 * screen gets a PlaybackController in its own scope.
 */
val playbackModule = module {
    single { InboundEventBus() }
    single<VideoPlayer> { GaldalioVideoPlayer2(get()) }
    single { PlaybackStateStore(get()) }
    scope<GaldalioActivity> { scoped { PlaybackController(get()) } }
}
