/*
 * Builds RecyclerView tiles for Instastory items, choosing an image or a video layout from the
 * view type each view model carries. Each holder loads its media, then passes the item, its click
 * callback, the root layout and the media view to applyInstastoryLayout. That method reads the
 * aspect ratio from the item parameters and either binds per-link hotspots or makes the whole tile
 * clickable. Click paths resolve a target string and pass it to the optional onClick callback.
 */
package app.instagram

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.locator2.RepositoryLocator
import app.ui.binding.InstastoryImageBinding
import app.ui.binding.VideoBinding3
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.content.instagram.Instastory
import com.brisadex.repositories.repository.content.stories.Link
import content.stories.pager.StoryContentAdapter
import de.renrifen.mad.core.extensions.updateConstraints
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.loadImage

open class InstastoryAdapter : RecyclerViewAdapter() {

    private fun applyInstastoryLayout(
        instastory: Instastory,
        onClick: ((String) -> Unit)?,
        root: ConstraintLayout,
        mediaView: View,
    ) {
        // Missing or non-numeric wid and hei parameters fall back to 16 and 9. Floats are
        // interpolated with a decimal, so the default ratio string is "H,16.0:9.0", and wid "4"
        // with hei "5" gives "H,4.0:5.0".
        val wid = instastory.parameters?.get("wid")?.toFloatOrNull() ?: 16f
        val hei = instastory.parameters?.get("hei")?.toFloatOrNull() ?: 9f

        // Only a single link without a position makes the whole tile clickable; anything else is bound as hotspots.
        val hasLinks = instastory.links.size != 1
                || instastory.links.firstOrNull()?.position != null


        if (hasLinks) {
            // Hotspots get the same ratio string as the whole-tile path, and each hotspot click
            // forwards only that link's own target.
            StoryContentAdapter.bindHotspots(instastory.links, root, mediaView, "H,$wid:$hei") { link ->
                onLinkClicked(onClick, link)
            }
        } else {
            // The ratio is set through applyAspectRatio on the ConstraintSet that
            // updateConstraints supplies as receiver.
            root.updateConstraints {
                applyAspectRatio(mediaView, wid, hei, this)
            }
            // Whole-tile clicks ignore any position and use the first element of the first link.
            root.setOnClickListener { view -> onTileClicked(instastory, onClick, view) }
        }
    }

    /**
     * View type 1 inflates the video layout and 0 the image layout, matching the VIEW_TYPE
     * constants below; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        return when (viewType) {
            VideoViewModel.VIEW_TYPE -> {
                val videoBinding = DataBindingUtil.inflate<VideoBinding3>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_instagram_stream_video_teaser_item,
                    parent, false
                )
                VideoViewHolder(videoBinding)
            }
            ImageViewModel.VIEW_TYPE -> {
                val imageBinding = DataBindingUtil.inflate<InstastoryImageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_instagram_stream_teaser_item,
                    parent, false
                )
                ImageViewHolder(imageBinding)
            }
            else -> throw IllegalArgumentException("UNKONWN type is not allowed")
        }
    }

    /**
     * Inner so the holder can call the adapter's private applyInstastoryLayout.
     */
    private inner class ImageViewHolder(viewBinding: InstastoryImageBinding) :
        RecyclerViewViewHolder<InstastoryImageBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * The cast relies on onCreateViewHolder having picked this holder for VIEW_TYPE 0; a
         * different model type would throw ClassCastException.
         */
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindImageTile(viewModel as ImageViewModel)
        }

        fun bindImageTile(viewModel: ImageViewModel) {
            val image = viewBinding.ivInstagramStreamTeaserTile

            // The chain yields null if the source cannot be turned into a builder; otherwise the
            // URL is sized for teasers and built with the current mandator's brand code.
            val url = ImageURIBuilder.fromString(viewModel.item.source)
                ?.withSize(ImageURIBuilder.Size.TEASER)
                ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())

            image.loadImage(
                uri = url,
                callerContext = this,
            )

            // The cast requires the inflated layout's root to be a ConstraintLayout, because the
            // constraint and hotspot code works on it.
            applyInstastoryLayout(
                instastory = viewModel.item,
                onClick = viewModel.onClick,
                root = viewBinding.root as ConstraintLayout,
                mediaView = image
            )
        }
    }

    class ImageViewModel(val item: Instastory, val onClick: ((String) -> Unit)?) :
        RecyclerViewViewModel(
            item.id.toString(), VIEW_TYPE
        ) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    private inner class VideoViewHolder(viewBinding: VideoBinding3) :
        RecyclerViewViewHolder<VideoBinding3, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindVideoTile(viewModel as VideoViewModel)
        }

        fun bindVideoTile(viewModel: VideoViewModel) {
            val video = viewBinding.vvInstagramStreamTeaserTile
            viewModel.item.videoSource.let {
                video.setVideoUri(it?.let { Uri.parse(it) })
            }
            applyInstastoryLayout(
                instastory = viewModel.item,
                onClick = viewModel.onClick,
                root = viewBinding.root as ConstraintLayout,
                mediaView = video
            )
        }
    }

    class VideoViewModel(val item: Instastory, val onClick: ((String) -> Unit)?) :
        RecyclerViewViewModel(
            item.id.toString(), VIEW_TYPE
        ) {
        companion object {
            const val VIEW_TYPE = 1
        }
    }

    companion object {
        const val SPAN_COUNT = 8

        private fun applyAspectRatio(
            mediaView: View,
            wid: Float,
            hei: Float,
            constraintSet: ConstraintSet
        ) {
            constraintSet.setDimensionRatio(mediaView.id, "H,$wid:$hei")
        }

        private fun onTileClicked(
            instastory: Instastory,
            onClick: ((String) -> Unit)?,
            view: View
        ) {
            val targetUrl = instastory.links
                .firstOrNull()
                ?.elements
                ?.firstOrNull()
                ?.target
            if (targetUrl != null) {
                onClick?.invoke(targetUrl)
            }
        }

        /**
         * Links without a target are ignored, so tapping such a hotspot does nothing.
         */
        private fun onLinkClicked(onClick: ((String) -> Unit)?, link: Link) {
            val target = link.target
            if (target != null) {
                onClick?.invoke(target)
            }
        }
    }

}
