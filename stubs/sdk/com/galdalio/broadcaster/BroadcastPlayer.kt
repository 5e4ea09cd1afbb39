// Stand-in for the Galdalio broadcaster player library (no registry serves it, and its stream resolver
// can't be had): plays the resource URI itself as a media stream with media3's ExoPlayer and reports
// the library's player states to the observer.
package com.galdalio.broadcaster

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

class BroadcastPlayer(
    context: Context,
    private val resourceUri: String,
    @Suppress("unused") private val applicationId: String,
    private val observer: Observer,
) {
    interface Observer {
        fun onBroadcastLoaded(success: Boolean, width: Int, height: Int)
        fun onStateChange(playerState: PlayerState?)
    }

    private val exoPlayer = ExoPlayer.Builder(context).build()

    var state: PlayerState = PlayerState.CONSTRUCTION
        private set(value) {
            if (field == value) return
            field = value
            observer.onStateChange(value)
        }

    val duration: Long get() = exoPlayer.duration.coerceAtLeast(0L)
    val currentPosition: Long get() = exoPlayer.currentPosition

    var audioVolume: Float
        get() = exoPlayer.volume
        set(value) {
            exoPlayer.volume = value
        }

    init {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = updateState()
            override fun onIsPlayingChanged(isPlaying: Boolean) = updateState()
            override fun onPlayerError(error: PlaybackException) {
                state = PlayerState.ERROR
                observer.onBroadcastLoaded(false, 0, 0)
            }
            override fun onVideoSizeChanged(videoSize: VideoSize) =
                observer.onBroadcastLoaded(true, videoSize.width, videoSize.height)
        })
    }

    private fun updateState() {
        if (state == PlayerState.CLOSED || state == PlayerState.ERROR) return
        state = when {
            exoPlayer.isPlaying -> PlayerState.PLAYING
            exoPlayer.playbackState == Player.STATE_BUFFERING -> PlayerState.BUFFERING
            exoPlayer.playbackState == Player.STATE_ENDED -> PlayerState.COMPLETED
            exoPlayer.playbackState == Player.STATE_READY -> PlayerState.PAUSED
            else -> state
        }
    }

    fun setSurfaceView(view: SurfaceViewWithAutoAR) = exoPlayer.setVideoSurfaceView(view)

    fun load() {
        state = PlayerState.LOADING
        exoPlayer.setMediaItem(MediaItem.fromUri(resourceUri))
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    fun canPause(): Boolean = state == PlayerState.PLAYING || state == PlayerState.BUFFERING

    fun pause() = exoPlayer.pause()

    fun start() = exoPlayer.play()

    fun seekTo(positionMs: Int) = exoPlayer.seekTo(positionMs.toLong())

    fun close() {
        exoPlayer.release()
        state = PlayerState.CLOSED
    }
}
