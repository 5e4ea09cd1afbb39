/*
 * Shows a placeholder image in place of a NetworkVideoView until the video's first frame renders.
 * It starts INVISIBLE. setFallbackImage loads a teaser-sized image whose URI comes from the
 * current server config and brand code, makes the view visible, and switches it to GONE through
 * the video's onVideoLoaded hook.
 */
package com.brisadex.brisadex.common.video

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import app.locator2.RepositoryLocator

class VideoFallbackImage : SimpleDraweeView {

    constructor(context: Context?) : super(context) {
        visibility = INVISIBLE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        visibility = INVISIBLE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        visibility = INVISIBLE
    }

    private fun hide() {
        visibility = GONE
    }

    /**
     * Hide the fallback image if the video gets visible and set the fallback image
     */
    fun setFallbackImage(imageSrc: String, videoView: NetworkVideoView) {
        val repositoryLocator = RepositoryLocator
        val serverConfig =
            repositoryLocator.settingsRepository.getMandator().getServerConfigForEnvironment(repositoryLocator.settingsRepository.getServerEnvironment())

        // create may return null, and then setImageURI receives null.
        val uri = ImageURIBuilder
            .create(serverConfig, imageSrc)
            ?.withSize(ImageURIBuilder.Size.TEASER)
            ?.build2(repositoryLocator.settingsRepository.getMandator().getBrandCode())
        this.setImageURI(uri, this)
        visibility = VISIBLE

        // This assignment replaces any onVideoLoaded callback the video view already had.
        videoView.onVideoLoaded = { hide() }
    }
}
