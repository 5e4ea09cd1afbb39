/*
 * Plays a muted video without user interaction on a transparent TextureView. A player is built
 * only once both a surface and a video URI exist, so whichever arrives second triggers
 * prepareMediaPlayer: either the surface-available callback or setVideoUri. That method releases
 * any older player first. Preparation is asynchronous: onPrepared mutes and starts playback, and
 * the first rendered frame fires onVideoLoaded. Destroying the surface texture releases the player
 * and the surface, and a later surface rebuilds the player from the stored URI.
 */
package com.brisadex.brisadex.common.video

import android.content.Context
import android.content.res.TypedArray
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import de.renrifen.mad.core.R
import java.io.IOException

/**
 * {@link BaseVideoView } is a wrapper around {@link MediaPlayer } to set some specific properties:
 * - on load: play a video, no user interaction
 * - video is transparent
 * <p>
 */
open class BaseVideoView : TextureView {

    private var videoUri: Uri? = null
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Defaults to true and is copied into each new player, so it can be set before a player
     * exists; the XML attribute can override it.
     */
    private var looping = true

    var onSurfaceTextureAvailable: ((surfaceTexture: SurfaceTexture, width: Int, height: Int) -> Unit)? = null

    var onVideoLoaded: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {

        // Non-opaque, so transparent parts of the video show the views behind it.
        isOpaque = false

        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

                // Keep a reference to our surface object so it's accessible when a media player
                // is being reset
                surface = Surface(surfaceTexture)

                // Starts a URI that was set before the surface existed, such as one set from XML
                // during initialize.
                prepareMediaPlayer()
                onSurfaceTextureAvailable?.invoke(surfaceTexture, width, height)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {

                // The player is released before the surface because the player still renders into
                // it.
                releaseMediaPlayer()

                // Free the surface that we created
                surface?.release()

                surface = null
                // Returning true leaves releasing the SurfaceTexture to the TextureView.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // Without attributes, looping stays true and no video is set.
        if (attrs == null) return
        val ta: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VideoView,
            0, 0
        )
        setLooping(ta.getBoolean(R.styleable.VideoView_videoview_looping, looping))
        // -1 marks an absent resource, so no video is set.
        val videoRes: Int = ta.getResourceId(R.styleable.VideoView_videoview_video, -1)

        if (videoRes != -1) {
            setVideoRes(videoRes)
        }
        ta.recycle()

    }

    private fun prepareMediaPlayer() {
        // Returns quietly until both the surface and the URI are present.
        val surface = surface ?: return

        val videoUri: Uri = videoUri ?: return

        try {
            // Drops any previous player, so only one player is bound to the surface.
            releaseMediaPlayer()

            mediaPlayer = MediaPlayer()
            mediaPlayer?.let { mp ->
                mp.setSurface(surface)
                mp.isLooping = looping
                mp.setDataSource(context, videoUri)
                mp.prepareAsync()

                mp.setOnInfoListener { mp, what, extra -> handleInfo(mp, what, extra) }
                mp.setOnPreparedListener { mp -> onPrepared(mp) }
            }
        } catch (ex: IOException) {
        }
    }

    private fun handleInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (what) {
            // Returning true marks the first-frame info as handled; all other info codes return
            // false.
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                onVideoLoaded?.invoke()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun onPrepared(mp: MediaPlayer) {
        // Volume 0 on both channels keeps playback silent.
        mediaPlayer?.setVolume(0f, 0f);
        mediaPlayer?.start()
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        // Also updates a player that is already running.
        mediaPlayer?.isLooping = looping
    }

    fun setVideoRes(videoRes: Int) {
        val localUri = Uri.parse("android.resource://" + context.applicationContext.packageName + "/" + videoRes)
        setVideoUri(localUri)
    }

    open fun setVideoUri(videoUri: Uri?) {
        this.videoUri = videoUri
        // Builds a player right away if a surface exists; otherwise the surface callback does it
        // later.
        prepareMediaPlayer()
    }

}
