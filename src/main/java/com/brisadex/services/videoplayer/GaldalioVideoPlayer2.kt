/*
 * Launches the video activity and republishes events from an inbound bus on its own shared flow,
 * adding the id of the last video opened. The init block starts collecting the bus in a scope on
 * the given dispatcher, which is Main by default. Each non-null event passes through withVideoId,
 * which fills in the id, builds a share URL for Share events, and updates the atomic playback
 * state on resume or stop. Events that arrive before open are given an empty id.
 */
package com.brisadex.services.videoplayer

import android.app.Activity
import playback.InboundEventBus
import playback.Modifier
import playback.events.PlayerEvent2
import playback.VideoPlayer
import region.country.Country
import ui.galdalio.ShareUrlBuilder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class GaldalioVideoPlayer2(
    private val inboundEventBus: InboundEventBus,
    eventDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : VideoPlayer {

    /**
     * Starts as Idle, and only resume and stop events change it; the atomic reference gives
     * readers on any thread the latest value.
     */
    private val playbackState = AtomicReference<Modifier>(Modifier.Idle)

    override val state: Modifier
        get() = playbackState.get()

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the event, and events
     * sent while nobody subscribes are lost.
     */
    private val events = MutableSharedFlow<PlayerEvent2>()
    override val eventFlow: SharedFlow<PlayerEvent2>
        get() = events

    private val scope = CoroutineScope(eventDispatcher + Job())

    private var currentVideoId: String? = null

    init {
        scope.launch {
            inboundEventBus.flow.collect(EventCollector())
        }
    }

    override fun open(activity: Activity, country: Country, videoId: String, campaignId: String) {
        currentVideoId = videoId
        val intent = GaldalioActivity.Launcher.createIntent(activity, videoId, campaignId, country)
        activity.startActivity(intent)
    }

    private inner class EventCollector : FlowCollector<PlayerEvent2?> {
        override suspend fun emit(value: PlayerEvent2?) {
            handleEvent(value)
        }

		private suspend fun handleEvent(event: PlayerEvent2?) {
			if (event != null) {
				events.emit(withVideoId(event))
			}
		}
	}

    // Attaches the current video id to the event and tracks playback state changes
    private fun withVideoId(event: PlayerEvent2) = when (event) {
        is PlayerEvent2.OpenClicked -> {
            event.copy(videoId = currentVideoId.orEmpty())
        }
        is PlayerEvent2.Share -> {
            event.withSignedVideoId()
        }
        is PlayerEvent2.PlaybackError -> {
            event.copy(videoId = currentVideoId.orEmpty())
        }
        is PlayerEvent2.PlaybackResumed -> {
            playbackState.set(Modifier.Playing)
            event.copy(currentVideoId.orEmpty())
        }
        is PlayerEvent2.PlaybackStopped -> {
            playbackState.set(Modifier.Stopped)
            event.copy(currentVideoId.orEmpty())
        }
    }

    /**
     * Before any video is opened, the Share event passes through unchanged and no share URL is
     * built.
     */
    private fun PlayerEvent2.Share.withSignedVideoId(): PlayerEvent2.Share {
        return currentVideoId
            ?.let { videoId ->
                val event = copy(videoId = videoId)
                // The URL is built from the copy that already holds the current id, and then it is
                // stored as videoUri.
                val shareUrl = ShareUrlBuilder().buildShareUrl(event)
                event.copy(videoUri = shareUrl)
            }
			?: run {
				this
			}
	}
}
