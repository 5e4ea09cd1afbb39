/*
 * Wraps a BroadcastPlayer drawing onto a SurfaceViewWithAutoAR and turns its state changes into
 * named playback events with status maps, each sent to the PlayerDelegate with this player's id.
 * The init block builds the player with the observer and loads it. While playing, a main-thread
 * ticker reports position and duration every 200 ms, and the other states stop it. Control methods
 * forward to the player, and mute and unMute also report a volume change.
 */
package com.galdalio.social_commerce_sdk.videoPlayerElements

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galdalio.broadcaster.BroadcastPlayer
import com.galdalio.broadcaster.PlayerState
import com.galdalio.broadcaster.SurfaceViewWithAutoAR

/*
The Galdalio video player for a resource, reporting playback status to a PlayerDelegate.
 */
class GaldalioVideoPlayer(
    context: Context,
    val id: String,
    resourceUri: String,
    applicationId: String,
    val playerDelegate: PlayerDelegate
) {
    val screen: SurfaceViewWithAutoAR = SurfaceViewWithAutoAR(context)
    var player: BroadcastPlayer

    /**
     * Bound to the main looper, so every ticker run happens on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest ticker so stopPositionTicker can remove it; null until playback first
     * starts.
     */
    private var currentPositionRunnable: Runnable? = null

    private fun startPositionTicker() {
        // The runnable reschedules itself, forming a 200 ms loop that ends on the first run that
        // finds the player not PLAYING, or when its pending post is removed.
        currentPositionRunnable = Runnable {
            if (player.state == PlayerState.PLAYING) {
                val duration = player.duration
                val currentPosition = player.currentPosition
                val playbackStatus = mutableMapOf<String, Any>()
                // Both values are divided by 1000 before reporting, and the same map goes out as
                // both a timeupdate and a durationchange event on each tick.
                playbackStatus.put("duration", duration / 1000)
                playbackStatus.put("currentTime", currentPosition / 1000)

                playerDelegate.playbackStatusChanged(id, "timeupdate", playbackStatus)
                playerDelegate.playbackStatusChanged(id, "durationchange", playbackStatus)

                handler.postDelayed(currentPositionRunnable!!, 200)
            }
        }
        handler.postDelayed(currentPositionRunnable!!, 200) // Initial delay of 200ms
    }

    private fun stopPositionTicker() {
        // Removes only a pending post; nothing happens if the ticker was never started.
        currentPositionRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Declared before the init block so it is already initialized when passed to the
     * BroadcastPlayer constructor there.
     */
    private val playerObserver = object : BroadcastPlayer.Observer {
        override fun onBroadcastLoaded(success: Boolean, width: Int, height: Int) {}
        override fun onStateChange(playerState: PlayerState?) {
            val playbackStatus = mutableMapOf<String, Any>()

            // Every non-null state except CLOSED and CONSTRUCTION reports one event with a fresh
            // map; PLAYING starts the ticker, and every other non-null state but CONSTRUCTION
            // stops it.
            when(playerState) {
                PlayerState.BUFFERING -> {
                    with(playbackStatus) {
                        put("ended", false)
                        put("error", "")
                        put("isLive", false)
                        put("muted", false)
                        put("paused", true)
                    }
                    playerDelegate.playbackStatusChanged(id, "waiting", playbackStatus)
                    stopPositionTicker()
                }
                PlayerState.PLAYING -> {
                    with(playbackStatus) {
                        put("ended", false)
                        put("error", "")
                        put("isLive", false)
                        put("paused", false)
                    }
                    playerDelegate.playbackStatusChanged(id, "playing", playbackStatus)
                    startPositionTicker()
                }
                PlayerState.PAUSED -> {
                    with(playbackStatus) {
                        put("ended", false)
                        put("error", "")
                        put("isLive", false)
                        put("paused", true)
                    }
                    playerDelegate.playbackStatusChanged(id, "pause", playbackStatus)
                    stopPositionTicker()
                }
                PlayerState.COMPLETED -> {
                    with(playbackStatus) {
                        put("ended", true)
                        put("error", "")
                        put("isLive", false)
                        put("paused", true)
                    }
                    playerDelegate.playbackStatusChanged(id, "ended", playbackStatus)
                    stopPositionTicker()
                }
                // Reports no event but still stops the ticker.
                PlayerState.CLOSED -> {
                    // not mapped
                    stopPositionTicker()
                }
                PlayerState.CONSTRUCTION -> {
                    // not mapped
                }
                // Unlike the other states, this map carries no error key.
                PlayerState.LOADING -> {
                    with(playbackStatus) {
                        put("ended", false)
                        put("isLive", false)
                        put("paused", true)
                    }
                    playerDelegate.playbackStatusChanged(id, "loading", playbackStatus)
                    stopPositionTicker()
                }
                PlayerState.ERROR -> {
                    with(playbackStatus) {
                        put("ended", false)
                        put("error", "Player error")
                        put("isLive", false)
                        put("paused", true)
                    }
                    playerDelegate.playbackStatusChanged(id, "error", playbackStatus)
                    stopPositionTicker()
                }
                // A null state reports nothing and leaves the ticker as it is.
                null -> return
            }
        }
    }

    /**
     * Runs after the field initializers, so screen and playerObserver already exist; load is
     * called last, once the surface is attached.
     */
    init {
        screen.setCropToParent(true)
        player = BroadcastPlayer(context, resourceUri, applicationId, playerObserver)
        player.setSurfaceView(screen)
        player.load()
    }

    /**
     * Member extension used by mute and unMute: only exactly 0f counts as muted, so 0.5 reports
     * muted false, and either branch sends one volumechange event.
     */
    fun BroadcastPlayer.Observer.onVolumeChange(volume: Float) {
        val playbackStatus = mutableMapOf<String, Any>()
        if (volume == 0f) {
            with(playbackStatus) {
                put("muted", true)
            }
            playerDelegate.playbackStatusChanged(id, "volumechange", playbackStatus)
        } else {
            with(playbackStatus) {
                put("muted", false)
            }
            playerDelegate.playbackStatusChanged(id, "volumechange", playbackStatus)
        }
    }

    fun seekTo(seekTo: Long) {
        // toInt keeps the low 32 bits, so a value above Int.MAX_VALUE wraps to a different
        // position.
        player.seekTo(seekTo.toInt())
    }

    fun mute() {
        player.audioVolume = 0f
        playerObserver.onVolumeChange(0f)
    }
    fun unMute() {
        player.audioVolume = 1.0f
        playerObserver.onVolumeChange(1f)
    }

    fun pause() {
        // Pause is requested only when the player reports it can pause; otherwise the call is
        // ignored.
        if (player.canPause()) {
            player.pause()
        }
    }

    fun play() {
        player.start()
    }

    fun close() {
        player.close()
    }
}
