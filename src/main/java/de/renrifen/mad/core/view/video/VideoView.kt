/*
 * Plays a muted video on a TextureView through a MediaPlayer that is created only when both a
 * surface and a URI are set. Setting a URI and the surface becoming available both call openVideo,
 * so whichever happens last starts playback. Destroying the surface releases the player and the
 * Surface. Looping and a starting raw resource can come from XML attributes.
 */
package de.renrifen.mad.core.view.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes
import de.renrifen.mad.core.R
import java.io.IOException

open class VideoView : TextureView {

    companion object {
        val TAG: String = VideoView::class.java.name
    }

    var mediaPlayer: MediaPlayer? = null
    var isLooping = true
        private set

    private var surface: Surface? = null
    private var videoUri: Uri? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        isOpaque = false
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(surfaceTexture)
                openVideo()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                releaseVideo()
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }
        if (attrs == null) return
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.VideoView, 0, 0)

        // The current isLooping, true by default, is the fallback when the attribute is absent.
        setLooping(arr.getBoolean(R.styleable.VideoView_isLooping, isLooping))

        // -1 marks a missing attribute, so setVideoRes runs only when one is given; if no surface
        // exists yet, openVideo returns early and the stored URI is used later.
        val videoRes = arr.getResourceId(R.styleable.VideoView_videoRes, -1)
        if (videoRes != -1) {
            setVideoRes(videoRes)
        }
        arr.recycle()
    }

    private fun openVideo() {
        val surface = surface ?: return
        val videoUri = videoUri ?: return
        try {
            // Releases any current player first, so switching URIs never leaves two players on one
            // surface.
            releaseVideo()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.isLooping = isLooping
            mediaPlayer?.setDataSource(context, videoUri)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                // Zero volume on both channels keeps playback silent.
                mediaPlayer?.setVolume(0f, 0f)
                mediaPlayer?.start()
            }
        } catch (ignored: IOException) {

        }
    }

    private fun releaseVideo() {
        // Nulling the field afterwards makes pause, resume and setLooping no-ops on the player
        // until openVideo creates a new one.
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // Pause & Resume

    fun pause() {
        mediaPlayer?.pause()
    }

    fun resume() {
        mediaPlayer?.start()
    }

    // Loops

    fun setLooping(value: Boolean) {
        // Stored so the next player created in openVideo gets the same setting.
        isLooping = value
        mediaPlayer?.isLooping = value
    }

    // Actions

    fun setVideoRes(@RawRes videoRes: Int) {
        val uri = Uri.parse("android.resource://${context.applicationContext.packageName}/$videoRes")
        setVideoUri(uri)
    }

    open fun setVideoUri(videoUri: Uri?) {
        this.videoUri = videoUri
        openVideo() // Open new Video
    }

}
