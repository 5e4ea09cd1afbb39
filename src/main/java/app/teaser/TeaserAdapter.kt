/*
 * Builds a RecyclerView adapter for home-page content modules: image and video head teasers, rows
 * of story teasers, an auto-advancing slider, a product-choice module and a product recommendation
 * row. Each view model carries a ModuleType ordinal as its view type, and onCreateViewHolder maps
 * that ordinal to a layout and a holder. Story rows and the slider each own a nested
 * TeaserAdapter, which their init blocks fill with image or video teaser models. Teaser holders
 * share one impression path: bindViewModel hooks a scroll listener onto the hosting list, and
 * checkImpression sends a view-promotion event at most once per model, guarded by the model's
 * tracked flag. Video holders take players from VideoPlayerPool on bind or attach and release them
 * on detach, while the slider holder turns pages from the model's repeating ValueAnimator and
 * wires its listeners on attach.
 */
package app.teaser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.aem.mapper.ModuleType
import app.analytics4.PageType
import app.basket.ProductListAdapter
import callback.CombineFunction
import app.locator2.RepositoryLocator
import app.scroll.ImpressionScrollListener
import app.tracking.productBundle
import app.tracking.AnalyticsTracker
import app.ui.binding.AemContentBindingBase
import app.ui.binding.ArrowListBinding
import app.ui.binding.ContentPlayerBase
import app.ui.binding.ProgressListBinding
import app.ui.binding.StoryRowBinding
import app.ui.binding.SummaryBinding
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubSlider
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.getSnapPosition
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R

// Teaser / recommendation adapter built from AEM module view models
class TeaserAdapter: RecyclerViewAdapter() {

    /**
     * Holds one image head teaser with its layout flags, which the holder reads through the
     * getters below. The item id is the teaser id with idSuffix appended as text, so teaser id
     * "t1" gives "t1true" with true and "t1null" with null. The same teaser built with a different
     * preview flag therefore gets a different id. The campaign id is empty when the content area
     * or its campaign id is missing, and it is the value trackImpression reports.
     */
    class HeadTeaserViewModel(
        private val headTeaser: AEMHeadTeaser,
        private val brand: Brand,
        private val wide: Boolean = false,
        private val fullBleed: Boolean = false,
        private val imageAspectRatio: String,
        private val idSuffix: Boolean?,
        private val trackingData: CombineFunction? = null,
        private val tooltipEnabled: Boolean = true,
        private val centered: Boolean = false,
        private val fullBleedSettings: FullBleedGridSettings? = null,
        private val alignedStart: Boolean = false,
        private val colorHandler: ColorResolver
    ) : TeaserViewModel(headTeaser.contentArea?.campaignId ?: "", headTeaser.id + idSuffix, ModuleType.HEADTEASER.ordinal) {
        /**
         * Reports equal contents for any other model, whatever that model's fields hold.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean = true

        fun getColorHandler() : ColorResolver {
            return colorHandler
        }

        fun isTooltipEnabled() : Boolean {
            return tooltipEnabled
        }

        fun getFullBleedSettings() : FullBleedGridSettings? {
            return fullBleedSettings
        }

        fun getHeadTeaser() : AEMHeadTeaser {
            return headTeaser
        }

        fun getImageAspectRatio() : String {
            return imageAspectRatio
        }

        fun getTrackingData() : CombineFunction? {
            return trackingData
        }

        fun isAlignedStart() : Boolean {
            return this.alignedStart
        }

        fun isCentered(): Boolean {
            return this.centered
        }

        fun isWide(): Boolean{
            return this.wide
        }

        /**
         * Backs the fullBleed flag; the holder merges it with isWide into a single argument for
         * bindHeadTeaser.
         */
        fun getShowInFullbleed(): Boolean {
            return this.fullBleed
        }
    }

    /**
     * Holds one video head teaser, plus playback state that outlives any single holder: the pooled
     * player currently bound to it and whether the user wants it playing. The id and campaign id
     * are built as in HeadTeaserViewModel. The large flag picks the large or small video URL and
     * thumbnail once, at construction.
     */
    class VideoTeaserViewModel(
        private val headTeaser: AEMHeadTeaser,
        private val brand: Brand,
        private val trackingData: CombineFunction? = null,
        private val fullBleed: Boolean = true,
        private val wide: Boolean = false,
        private val large: Boolean = false,
        private val videoAspectRatio: String,
        private val idSuffix: Boolean?,
        private val fullBleedSettings: FullBleedGridSettings? = null,
        private val centered: Boolean = false,
        private val colorHandler: ColorResolver,
    ) : TeaserViewModel(headTeaser.contentArea?.campaignId ?: "", headTeaser.id + idSuffix, ModuleType.VIDEOTEASER.ordinal) {
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return true
        }


        fun getColorHandler(): ColorResolver {
            return colorHandler
        }

        fun isWide(): Boolean {
            return wide
        }

        fun getFullBleedSettings(): FullBleedGridSettings? {
            return fullBleedSettings
        }

        fun getHeadTeaser() : AEMHeadTeaser {
            return headTeaser
        }

        fun isFullBleed(): Boolean {
            return fullBleed
        }

        fun getTrackingData(): CombineFunction? {
            return trackingData
        }

        /**
         * Null until a holder's setupPlayer stores a pooled player, and set back to null when the
         * holder detaches.
         */
        fun getPlayer(): Player? {
            return player
        }

        /**
         * True by default. The play/pause button callback in setupPlayer updates it, and
         * resumePlayback reads it to choose between play and pause.
         */
        fun shouldAutoplay(): Boolean {
            return shouldAutoplay
        }

        fun isCentered(): Boolean {
            return centered
        }

        /**
         * Only teasers without a background color override get a player; the others show just
         * their thumbnail.
         */
        fun usesDefaultColor() :  Boolean {
            return usesDefaultColor
        }

        fun getThumbnail() :  String? {
            return thumbnail
        }

        fun getVideoAspectRatio() : String {
            return videoAspectRatio
        }

        fun getVideoUrl() : String? {
            return videoUrl
        }

        fun setPlayer(player: Player?) {
            this.player = player
        }

        fun setShouldAutoplay(shouldAutoplay: Boolean) {
            this.shouldAutoplay = shouldAutoplay
        }

        /**
         * Set by the holder, not the constructor. Keeping it on the model lets
         * onViewAttachedToWindow reuse the player that bind has just set up, instead of acquiring
         * a second one.
         */
        private var player: Player? = null

        /**
         * Survives recycling because it lives on the model, so a video the user paused stays
         * paused when its row is bound again.
         */
        private var shouldAutoplay = true

        /**
         * Computed once from the teaser's background color: true when colorHandler finds no
         * override for that color.
         */
        private val usesDefaultColor = !colorHandler.hasColorOverride(headTeaser.backgroundColor)
        /**
         * Both URL choices fall back to null when the teaser has no video object, which bind then
         * treats as "no player".
         */
        private val videoUrl = if (large) headTeaser.video?.largeVideoUrl else headTeaser.video?.smallVideoUrl
        private val thumbnail: String? = if (large) headTeaser.video?.largeThumbnail else headTeaser.video?.smallThumbnail
    }

    /**
     * Wraps a horizontal row of story teasers. Its init block turns each visible child teaser into
     * a video or image teaser model for the nested adapter, which the row holder installs on its
     * list. The campaign id is empty, and the id is the row id with previewMode appended as text.
     */
    class StoriesTeaserRowViewModel(
        val storyTeaser: AEMStoriesTeaserRow,
        private val brand: Brand,
        private val fullWidth: Boolean = false,
        private val centered: Boolean = false,
        private val previewMode: Boolean?,
        private val colorHandler: ColorResolver,
        private val trackingData: CombineFunction? = null
    ) : TeaserViewModel("", storyTeaser.id + previewMode, ModuleType.STORIES_TEASER_ROW.ordinal) {
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean = true

        fun getAdapter(): TeaserAdapter {
            return adapter
        }

        /**
         * Built once per model, so when the outer list scrolls away and back, the same child
         * models are rebound and keep their tracked flags.
         */
        private val adapter = TeaserAdapter()
        private val items: List<RecyclerViewViewModel> = emptyList()

        init {
            // Children whose customer group returns false for the current preview mode are dropped
            // by mapNotNull. A child with no customer group is kept, because null != false holds.
            val teaser = storyTeaser.teaser.mapNotNull {
                if (it.customerGroup?.moduleIsVisible(previewMode) != false) {
                    // Ratios use ConstraintLayout's dimensionRatio form, in which a leading H
                    // means the height is derived from the width. The image's own ratio is used
                    // when present, and the default applies otherwise.
                    var aspectRatio = it.image?.aspectRatio ?: "H,281:469"

                    // A full-width row replaces any image ratio with the wide one. The next check
                    // assigns the same value, so centered does not change the ratio.
                    if (fullWidth) {
                        aspectRatio = "H,585:350"
                    }
                    if (fullWidth && centered) {
                        aspectRatio = "H,585:350"
                    }

                    // A child with a video becomes a video teaser. It is not full bleed and not
                    // wide, it uses the large rendition when the row is centered or full width, it
                    // uses previewMode as its id suffix and it has no full-bleed settings.
                    if (it.video != null) {
                        VideoTeaserViewModel(
                            it,
                            RepositoryLocator.settingsRepository.getBrand(),
                            trackingData,
                            false,
                            false,
                            centered || fullWidth,
                            aspectRatio,
                            previewMode,
                            null,
                            false,
                            colorHandler
                        )
                    } else {
                        // Otherwise the child becomes an image teaser. The arguments bind by
                        // position, so fullWidth fills wide and centered fills fullBleed, while
                        // tooltipEnabled, centered and alignedStart are all false.
                        HeadTeaserViewModel(
                            it,
                            RepositoryLocator.settingsRepository.getBrand(),
                            fullWidth,
                            centered,
                            aspectRatio,
                            previewMode,
                            trackingData,
                            false,
                            false,
                            null,
                            false,
                            colorHandler
                        )
                    }
                } else {
                    null
                }
            }

            // Hands the filtered list to the nested adapter. If every child was filtered out, the
            // row shows an empty list.
            adapter.viewModels = teaser
        }
    }

    /**
     * Models an auto-advancing slider of stages. It owns the nested adapter, the slide index saved
     * on detach and a ValueAnimator in which each cycle is one slide's display time. The holder
     * feeds the animated value to the progress bar and uses each repeat event to turn the page.
     */
    class HomeHubSliderViewModel(
        homeHubSlider: AEMHomeHubSlider,
        private val brand: Brand,
        img: Boolean,
        large: Boolean,
        private val previewMode: Boolean?,
        colorHandler: ColorResolver,
        private val trackingData: CombineFunction?
    ) : TeaserViewModel("", homeHubSlider.id + previewMode, ModuleType.HOME_HUB_SLIDER.ordinal) {
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean = true

        fun getCurrentPosition(): Int {
            return currentPosition
        }

        fun setCurrentPosition(i: Int){
            currentPosition = i
        }

        /**
         * Written by the holder on detach and read on the next bind, so a recycled slider reopens
         * on the same slide. It starts at 0.
         */
        private var currentPosition = 0

        /**
         * Nested adapter that the holder installs on its horizontal list. Its item count drives
         * the page labels, the clamping in scrollToNext and the wrap-around in onAnimationRepeat.
         */
        val adapter = TeaserAdapter()
        private val items: List<RecyclerViewViewModel> = emptyList()

        /**
         * Lives on the model rather than on the holder, so its state and listeners follow the
         * model from one holder to the next. This is why the holder removes the listeners again on
         * detach.
         */
        val animator = ValueAnimator()

        init {
            val teaser = homeHubSlider.stages.mapNotNull {
                // Stages are filtered by customer group in the same way as story rows; a stage
                // with no customer group is kept.
                if (it.customerGroup?.moduleIsVisible(previewMode) != false) {
                    var aspectRatio = it.image?.aspectRatio ?: "H,411:659"

                    // img forces the banner ratio, and img together with large replaces it with
                    // the larger one. large on its own keeps the image ratio or the default.
                    if (img) {
                        aspectRatio = "H,768:351"
                    }
                    if (img && large) {
                        aspectRatio = "H,1024:468"
                    }

                    if (it.video != null) {
                        // Video stages are built full bleed and wide, and they use the large
                        // rendition when either large or img is set.
                        VideoTeaserViewModel(
                            it,
                            RepositoryLocator.settingsRepository.getBrand(),
                            trackingData,
                            true,
                            true,
                            large || img,
                            aspectRatio,
                            previewMode,
                            null,
                            false,
                            colorHandler
                        )
                    } else {
                        // Image stages bind by position: img fills wide and large fills fullBleed.
                        // Tooltip enabled and centered are true, there are no full-bleed settings,
                        // and alignedStart is false.
                        HeadTeaserViewModel(
                            it,
                            RepositoryLocator.settingsRepository.getBrand()
                            , img, large, aspectRatio, previewMode, trackingData, true, true, null,false, colorHandler
                        )
                    }
                } else {
                    null
                }
            }

            adapter.viewModels = teaser
            // Each cycle animates from 0 to 120, and updateProgress passes these values straight
            // to the progress indicator.
            animator.setIntValues(0, 120)
            // switchTime is in seconds, with 5 seconds when it is missing. For example, switchTime
            // 8 gives 8000 ms per slide, and a missing value gives 5000 ms.
            animator.duration = (homeHubSlider.switchTime?.toLong() ?: 5L) * 1000
            // Repeats without end; each repeat is the holder's cue to advance one slide.
            animator.repeatCount = ValueAnimator.INFINITE
            // A linear interpolator makes the progress value grow evenly over the slide's display
            // time.
            animator.interpolator = LinearInterpolator()
        }
    }

    /**
     * Every instance has an empty campaign id and an empty item id.
     */
    abstract class ProductChoiceViewModel : TeaserViewModel("", "", ModuleType.PRODUCT_CHOICE.ordinal)

    /**
     * Carries a prepared product adapter and a header for a horizontal recommendation row. It
     * extends RecyclerViewViewModel directly, so it has no tracked flag and sends no promotion
     * impression. Product impressions come from the holder's ImpressionScrollListener instead. Its
     * id is always the fixed string RECOMMENDATION.
     */
    class RecommendationViewModel(
        private val recommendedProductsAdapter: ProductListAdapter,
        private val headerText : String,
        private val trackingItemListId: String,
        private val showIndicator: Boolean
    ) : RecyclerViewViewModel("RECOMMENDATION", ModuleType.RECOMMENDATION.ordinal) {
        /**
         * Installed by the holder on attach and cleared on detach. When invoked, it makes the
         * holder dispatch the products currently visible to its impression listener.
         */
        private var callback: (() -> Unit)? = null

        fun getHeaderText(): String {
            return headerText
        }

        fun getRecommendedProductsAdapter() : ProductListAdapter {
            return recommendedProductsAdapter
        }

        fun isIndicatorVisible(): Boolean {
            return showIndicator
        }

        fun getTrackingItemListIdValue() : String {
            return trackingItemListId
        }

        fun setCallback(callback: (() -> Unit)?) {
            this.callback = callback
        }

        /**
         * Matches on adapter, header and tracking list id. showIndicator is not compared, so two
         * models that differ only in that flag count as the same item.
         */
        override fun isSameAs(other: RecyclerViewViewModel): Boolean {
            if (other is RecommendationViewModel) {
                if (other.recommendedProductsAdapter == recommendedProductsAdapter
                    && other.headerText == headerText
                    && other.trackingItemListId == trackingItemListId) {
                    return true
                }
            }
            return false
        }
    }

    private class HeadTeaserViewHolder(parent: ViewGroup, viewBinding: AemContentBindingBase) : TeaserViewHolder(parent, viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            viewCall(model as HeadTeaserViewModel)
        }

        /**
         * Runs the shared bind first, so the impression scroll listener is in place. It then hands
         * every layout flag to bindHeadTeaser, with wide and full bleed merged into one argument.
         */
        fun viewCall(viewModel: HeadTeaserViewModel) {

            super.bindViewModel(viewModel)


            val headTeaser = viewModel.getHeadTeaser()
            val colorHandler = viewModel.getColorHandler()

            (getViewBinding() as AemContentBindingBase).bindHeadTeaser(headTeaser, false, viewModel.isTooltipEnabled(), viewModel.isCentered(), viewModel.isWide() || viewModel.getShowInFullbleed(), viewModel.getImageAspectRatio(), viewModel.getTrackingData(), viewModel.isAlignedStart(), colorHandler)

            // Without a tooltip, the padding container gets a start inset from the dimension
            // resource. With a tooltip, the padding is not changed here.
            if (!viewModel.isTooltipEnabled()) {
                (getViewBinding() as AemContentBindingBase).flPaddingContainer.setPaddingRelative(context.resources.getDimensionPixelSize(R.dimen.markenshop_m), 0, 0, 0)
             }

            // applyBackgroundPaddingDefault runs only when the model was given full-bleed
            // settings; story rows and slider stages pass none.
            val fullBleed = viewModel.getFullBleedSettings()
            if (fullBleed != null) {
                (getViewBinding() as AemContentBindingBase).applyBackgroundPaddingDefault(
                    fullBleed.showInFullbleed,
                    fullBleed.showWithGaps,
                    fullBleed.isFirstTeaser,
                    fullBleed.isLastTeaser,
                    fullBleed.backgroundColorTop,
                    fullBleed.backgroundColorBottom)
             }

            // Here the tooltip's placement follows alignedStart, and it is wired to the binding's
            // close button.
            bindTooltip(context, viewModel.isAlignedStart(), viewModel.getHeadTeaser().tooltip, (getViewBinding() as AemContentBindingBase).closeButton)
        }
    }

    /**
     * Base for models that report a promotion view. The tracked flag sits on the model, not the
     * holder, so a model that scrolls away and is rebound into another holder is not reported
     * again.
     */
    abstract class TeaserViewModel(private val campaignId: String, id: String, viewType: Int) : RecyclerViewViewModel(id, viewType) {
        private var tracked = false

        fun isTracked(): Boolean {
            return tracked
        }

        fun setTracked(b: Boolean){
            tracked = b
        }

        /**
         * Sends a view-promotion event for the home page with this model's campaign id. It neither
         * checks nor sets tracked; checkImpression does both around this call.
         */
        fun trackImpression() {
            AnalyticsTracker.ECommerceEvents.trackViewPromotion(
                PageType.HOME,
                campaignId,
            )
        }
    }

    private class ProductChoiceViewHolder: TeaserViewHolder {
        private val productAdapter = ImpressionScrollListener(object : ImpressionScrollListener.ListHost {
            override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
                return false
            }

            override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
                return false
            }

            override fun getPageType(): PageType {
                return PageType.HOME
            }

            override fun buildBundle(productViewModel: RecyclerViewViewModel, position: Int): Bundle? {
                return null
            }

            override fun getListName(): String {
                return ""
            }

            override fun getCategoryName(): String {
                return ""
            }
        }
        )

        constructor(parent: ViewGroup, viewBinding: SummaryBinding) : super(parent, viewBinding)

        override fun onBind(model: RecyclerViewViewModel) {
            bindProductChoice(model as ProductChoiceViewModel)
        }

        /**
         * stopScroll halts any scroll of the inner list that is still running before the
         * impression listener is attached.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()

            (getViewBinding() as SummaryBinding).recyclerView.stopScroll()
            (getViewBinding() as SummaryBinding).recyclerView.addOnScrollListener(productAdapter)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            (getViewBinding() as SummaryBinding).recyclerView.stopScroll()
            (getViewBinding() as SummaryBinding).recyclerView.removeOnScrollListener(productAdapter)
        }

        /**
         * Only clears the title text; it reads no field of the model.
         */
        fun bindProductChoice(viewModel: ProductChoiceViewModel) {
            (getViewBinding() as SummaryBinding).titleText.text = null
        }
    }

    /**
     * Shows a video teaser whose player comes from VideoPlayerPool. Bind sets up a player, attach
     * resumes it or sets up a new one, and detach releases it and brings the thumbnail back. A
     * player is therefore given back whenever the view leaves the window.
     */
    class VideoTeaserViewHolder: TeaserViewHolder {
        constructor(parent: ViewGroup, viewBinding: ContentPlayerBase) : super(parent, viewBinding)

        /**
         * Does nothing for teasers with a color override, which matches bind giving them no
         * player. If the model still holds a player, such as one bind set up just before attach,
         * it plays or stays paused according to shouldAutoplay, and the thumbnail is hidden.
         * Otherwise, for example after a detach cleared the player, a new one is set up from the
         * URL. The thumbnail is then hidden right away only if the view's player already reports
         * the ready state.
         */
        fun resumePlayback() {
            val viewModel = getViewModel() as VideoTeaserViewModel?
            if (viewModel != null && viewModel.usesDefaultColor()) {
                val player = (getViewModel() as VideoTeaserViewModel?)?.getPlayer()
                if (player != null) {
                    val playerViewModel = getViewModel() as VideoTeaserViewModel?
                    if (playerViewModel != null && !playerViewModel.shouldAutoplay()) {
                        player.pause()
                    } else {
                        player.play()
                    }
                    (getViewBinding() as ContentPlayerBase).thumbnail.visibility = View.GONE
                    return
                }
                val url = (getViewModel() as VideoTeaserViewModel?)?.getVideoUrl()
                if (url != null) {
                    setupPlayer(url)
                }
                // Reads the player from the view itself, to cover a player that is already ready
                // by the time it has been set up.
                val currentPlayer = (getViewBinding() as ContentPlayerBase).pvVideoView.player
                // 3 = ready
                if (currentPlayer != null && currentPlayer.playbackState == 3) {
                    (getViewBinding() as ContentPlayerBase).thumbnail.visibility = View.GONE
                }
            }
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            resumePlayback()
        }

        /**
         * Releases in the reverse order of setup. The pool gets back the player keyed by this
         * model's id (an empty id when nothing is bound), the model drops its reference, and the
         * thumbnail covers the view before the base detach runs.
         */
        override fun onViewDetachedFromWindow() {
            VideoPlayerPool.getOrCreate().releaseByViewId((getViewModel() as VideoTeaserViewModel?)?.id ?: "")
            (getViewModel() as VideoTeaserViewModel?)?.setPlayer(null)
            (getViewBinding() as ContentPlayerBase).thumbnail.visibility = View.VISIBLE
            super.onViewDetachedFromWindow()
        }


        override fun onBind(model: RecyclerViewViewModel) {
            bindVideoTeaser(model as VideoTeaserViewModel)
        }

        /**
         * Paints the player view and its shutter black and shows the thumbnail when there is one.
         * It sets up a player only for default-color teasers that have a video URL, then binds the
         * shared teaser text, the ratio, the padding and the tooltip.
         */
        fun bindVideoTeaser(viewModel: VideoTeaserViewModel) {

            super.bindViewModel(viewModel)

            (getViewBinding() as ContentPlayerBase).pvVideoView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            (getViewBinding() as ContentPlayerBase).pvVideoView.setShutterBackgroundColor(ContextCompat.getColor(context, R.color.black))

            viewModel.getThumbnail()?.let { url ->
                (getViewBinding() as ContentPlayerBase).thumbnail.setImageURI(url)
                (getViewBinding() as ContentPlayerBase).thumbnail.visibility = View.VISIBLE
            }

            // The null check on the URL here is what makes the !! on the next call hold.
            if (viewModel.usesDefaultColor() && viewModel.getVideoUrl()!= null) {
                (getViewBinding() as ContentPlayerBase).pvVideoView.visibility = View.VISIBLE

                setupPlayer(viewModel.getVideoUrl()!!)
            } else {
                (getViewBinding() as ContentPlayerBase).pvVideoView.player = null
                (getViewBinding() as ContentPlayerBase).pvVideoView.visibility = View.INVISIBLE
            }

            bindTeaser(
                getViewBinding() as ContentPlayerBase, viewModel.getHeadTeaser(), viewModel.isFullBleed(), viewModel.isWide(), viewModel.getTrackingData(), viewModel.isCentered(), viewModel.getColorHandler())

            // The video view's height follows the teaser's ratio string; for example, H,585:350 in
            // a full-width story row makes the height 350/585 of the width.
            val videoView = (getViewBinding() as ContentPlayerBase).pvVideoView
            videoView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = viewModel.getVideoAspectRatio()
            }


            // Teasers that are not full bleed get a start inset on the padding container.
            if (!viewModel.isFullBleed()) {
                (getViewBinding() as ContentPlayerBase).flPaddingContainer.setPaddingRelative(context.resources.getDimensionPixelSize(R.dimen.markenshop_m), 0, 0, 0)
            }


            val fullBleed = viewModel.getFullBleedSettings()
            if (fullBleed != null) {
                (getViewBinding() as ContentPlayerBase).applyBackgroundPaddingVariant(
                    fullBleed.showInFullbleed,
                    fullBleed.showWithGaps,
                    fullBleed.isFirstTeaser,
                    fullBleed.isLastTeaser,
                    fullBleed.backgroundColorTop,
                    fullBleed.backgroundColorBottom
                )
            }

            // Unlike the image holder, this one places the tooltip according to the centered flag
            // and wires it to ibTooltip.
            bindTooltip(context, viewModel.isCentered(), viewModel.getHeadTeaser().tooltip, (getViewBinding() as ContentPlayerBase).ibTooltip)
        }

       /**
        * Shows the thumbnail until playback is ready, asks the pool for a player keyed by the
        * model id and stores it on the model. It then binds that player to the view with no
        * controller and zoom resize, so the video fills the ratio box. The pool's callback shows
        * the thumbnail again. When no model is bound, nothing happens after the thumbnail is made
        * visible.
        */
       private fun setupPlayer(videoUrl: String) {
            val binding = getViewBinding() as ContentPlayerBase
            binding.thumbnail.visibility = View.VISIBLE
            val viewModel = getViewModel() as VideoTeaserViewModel?
            if (viewModel != null) {
                val player = VideoPlayerPool.getOrCreate().acquirePlayer((getViewModel() as VideoTeaserViewModel?)?.id ?: "") {
                    (getViewBinding() as ContentPlayerBase).thumbnail.visibility = View.VISIBLE
                }
                viewModel.setPlayer(player)
            }
            val playerHolder = getViewModel() as VideoTeaserViewModel?
            if (playerHolder != null) {
                val player = playerHolder.getPlayer()
                if (player != null) {
                    binding.pvVideoView.setPlayer(player)
                    binding.pvVideoView.setUseController(false)
                    binding.pvVideoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                    // The thumbnail hides when the player reaches READY and comes back at ENDED,
                    // so it covers the view again once playback finishes.
                    player.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            when (state) {
                                Player.STATE_READY -> binding.thumbnail.visibility = View.GONE
                                Player.STATE_ENDED -> binding.thumbnail.visibility = View.VISIBLE
                            }
                        }
                    })


                    // URLs that contain AVS are played as HLS. The code appends .m3u8, so a URL
                    // ending in clip_AVS becomes clip_AVS.m3u8, and plays it through an
                    // HlsMediaSource over HTTP. This branch casts the player to ExoPlayer, so the
                    // pool's player must be an ExoPlayer for such URLs.
                    if (videoUrl.contains("AVS")) {

                        val hlsMediaSource = HlsMediaSource.Factory(DefaultHttpDataSource.Factory())
                            .createMediaSource(
                                MediaItem.fromUri("$videoUrl.m3u8")
                            )

                        (player as ExoPlayer).setMediaSource(hlsMediaSource)
                    } else {
                        // Any other URL is set as a plain media item.
                        val mediaItem = MediaItem.fromUri(videoUrl)
                        player.setMediaItem(mediaItem)
                    }

                    // prepare starts loading the source that was set just above.
                    player.prepare()

                    // The button starts from the model's saved choice, or true when no model is
                    // bound. Toggling it stores the new choice on the model and plays or pauses
                    // the model's current player, so the choice carries over to later binds and
                    // attaches.
                    binding.playPauseButton.shouldInitiallyPlay = (getViewModel() as VideoTeaserViewModel?)?.shouldAutoplay() ?: true
                    binding.playPauseButton.onShouldVideoPlayChange = {
                        (getViewModel() as VideoTeaserViewModel?)?.setShouldAutoplay(it)
                        if (it) {
                            (getViewModel() as VideoTeaserViewModel?)?.getPlayer()?.play()
                        } else {
                            (getViewModel() as VideoTeaserViewModel?)?.getPlayer()?.pause()
                        }
                    }
                    (getViewModel() as VideoTeaserViewModel?)?.getPlayer()?.let {
                        binding.playPauseButton.setPlayer(it)
                    }
                }
            }
        }

    }

    /**
     * Shows the home hub slider with a page counter, back and next buttons and a timed progress
     * bar. The timer lives on the model's animator, and this holder supplies its listeners between
     * attach and detach.
     */
    class HomeHubSliderViewHolder:  TeaserViewHolder {

        val recyclerView: RecyclerView

        private var sliderScrollListener: RecyclerView.OnScrollListener? = null

        /**
         * A horizontal LinearLayoutManager together with a PagerSnapHelper makes the slider settle
         * on one slide at a time. This is set up once per holder, not on every bind.
         */
        constructor(parent: ViewGroup, viewBinding: ProgressListBinding): super(parent, viewBinding) {

            recyclerView = viewBinding.rvAemHomeHubSlider
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            viewBinding.rvAemHomeHubSlider.layoutManager = layoutManager

            PagerSnapHelper().attachToRecyclerView(viewBinding.rvAemHomeHubSlider)
        }

        /**
         * Installs the model's adapter and scrolls to the saved slide. It starts the timer and
         * sets the labels. For example, 5 slides with saved position 2 show 3 as the current page
         * and 5 as the total.
         */
        fun bindSlider(viewModel: HomeHubSliderViewModel) {
            super.bindViewModel(viewModel)

            (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.adapter = viewModel.adapter
            (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.scrollToPosition(viewModel.getCurrentPosition())

            viewModel.animator.start()

            (getViewBinding() as ProgressListBinding).lastLabel.text = viewModel.adapter.viewModels.size.toString()
            (getViewBinding() as ProgressListBinding).firstLabel.text =  (viewModel.getCurrentPosition() + 1).toString()


            (getViewBinding() as ProgressListBinding).backButton.setOnClickListener {
                scrollToPrevious(viewModel, this, it)
            }

            (getViewBinding() as ProgressListBinding).nextButton.setOnClickListener {
                scrollToNext(viewModel, this, it)
            }

        }

        /**
         * Cancels the timer, scrolls one slide back and restarts the timer, so the new slide gets
         * a full cycle. The target is clamped at the first slide: from slide 0, the target -1
         * becomes 0 and the list stays put.
         */
        private fun scrollToPrevious(viewModel: HomeHubSliderViewModel, holder: HomeHubSliderViewHolder, view: View) {
            viewModel.animator.cancel()

            var snapPos = PagerSnapHelper().getSnapPosition((holder.getViewBinding() as ProgressListBinding).rvAemHomeHubSlider) - 1

            if (snapPos < 0) {
                snapPos = 0
            }

            (holder.getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.smoothScrollToPosition(snapPos)

            viewModel.animator.start()

        }

        /**
         * Same flow as scrollToPrevious, but the target is clamped at the last slide. With 4
         * slides at position 3, the target 4 becomes 3.
         */
        private fun scrollToNext(viewModel: HomeHubSliderViewModel, holder: HomeHubSliderViewHolder, view: View) {
            viewModel.animator.cancel()

            var newPos = PagerSnapHelper().getSnapPosition((holder.getViewBinding() as ProgressListBinding).rvAemHomeHubSlider) + 1

            if(newPos >= viewModel.adapter.viewModels.size) {
                newPos = viewModel.adapter.viewModels.size - 1
            }

            (holder.getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.smoothScrollToPosition(newPos)

            viewModel.animator.start()

        }

        /**
         * Wires the slider each time it attaches. A scroll listener pauses the timer while the
         * user drags and updates the page label, an update listener feeds the progress bar, and a
         * repeat listener turns the page. The detach override removes all three.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()

            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val animator = (getViewModel() as HomeHubSliderViewModel?)?.animator

                    // Scroll state 1 is dragging and 2 is settling. A drag cancels the timer, and
                    // the settle that follows starts it again if it is not running, so
                    // auto-advance resumes once the user lets go.
                    if(newState == 2 && animator?.isRunning == false) {
                        (getViewModel() as HomeHubSliderViewModel?)?.animator?.start()
                    } else if(newState == 1) {
                        (getViewModel() as HomeHubSliderViewModel?)?.animator?.cancel()
                    }

                    // State 0 is idle: the label shows the settled slide counted from 1, so
                    // position 2 shows 3.
                    if(newState == 0) {

                        val newPos = PagerSnapHelper().getSnapPosition((getViewBinding() as ProgressListBinding).rvAemHomeHubSlider) + 1

                        (getViewBinding() as ProgressListBinding).firstLabel.text = newPos.toString()
                    }
                }
            }
            sliderScrollListener = listener
            (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.addOnScrollListener(listener)

            (getViewModel() as HomeHubSliderViewModel?)?.animator?.addUpdateListener {
                updateProgress(this, it)
            }

            (getViewModel() as HomeHubSliderViewModel?)?.animator?.addListener(object : AnimatorListenerAdapter() {
                // Advances one slide per timer cycle and wraps around to the first. With 3 slides
                // at position 2, the target 3 is not below 3, so it becomes 0. When no model is
                // bound, the size counts as 0 and the target is always 0.
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)

                    var newPos = PagerSnapHelper().getSnapPosition((getViewBinding() as ProgressListBinding).rvAemHomeHubSlider) + 1

                    if(newPos < (getViewModel() as HomeHubSliderViewModel?)?.adapter?.viewModels?.size ?: 0) {
                        newPos = PagerSnapHelper().getSnapPosition((getViewBinding() as ProgressListBinding).rvAemHomeHubSlider) + 1
                    } else {
                        newPos = 0
                    }

                    (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.smoothScrollToPosition(newPos)
                }
            })

            (getViewModel() as HomeHubSliderViewModel?)?.animator?.start()
        }

        /**
         * Attach adds a new scroll listener and new animator listeners every time. They are all
         * dropped here, because otherwise each reattach would stack one more copy, and for the
         * animator one more page turn per repeat. The snap position is saved so the next bind
         * scrolls back to the same slide.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()

            (getViewModel () as HomeHubSliderViewModel?)?.animator?.cancel()
            (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.stopScroll()
            // Removes only the listener this holder added, so other scroll listeners on the list
            // stay in place.
            sliderScrollListener?.let { (getViewBinding() as ProgressListBinding).rvAemHomeHubSlider.removeOnScrollListener(it) }
            sliderScrollListener = null
            (getViewModel() as HomeHubSliderViewModel?)?.animator?.removeAllListeners()
            (getViewModel() as HomeHubSliderViewModel?)?.animator?.removeAllUpdateListeners()

            (getViewModel() as HomeHubSliderViewModel?)?.setCurrentPosition(PagerSnapHelper().getSnapPosition((getViewBinding() as ProgressListBinding).rvAemHomeHubSlider))
        }

        /**
         * Passes the animated value, from 0 to 120, to the progress indicator. Only the value 0 at
         * the start of a cycle is set without animation, so the bar jumps back to empty instead of
         * animating down from full.
         */
        private fun updateProgress(holder: HomeHubSliderViewHolder, animation: ValueAnimator) {
            val progress = animation.getAnimatedValue() as Int
            if (progress <= 0) {
                (holder.getViewBinding() as ProgressListBinding).progressIndicator.setProgressCompat (progress, false)
            } else {
                (holder.getViewBinding() as ProgressListBinding).progressIndicator.setProgressCompat(progress, true)
            }
        }

        override fun onBind(model: RecyclerViewViewModel) {
            bindSlider(model as HomeHubSliderViewModel)
        }
    }

    /**
     * Binds a recommendation row and tracks product impressions through an
     * ImpressionScrollListener. Its host counts only recommended-product models and reads the list
     * and category names from the bound model.
     */
    private class RecommendationViewHolder: RecyclerViewViewHolder<ViewDataBinding, RecyclerViewViewModel> {

        private val productAdapter = ImpressionScrollListener(object : ImpressionScrollListener.ListHost {
            override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
                return  viewModel is ProductListAdapter.RecommendedProductViewModel
            }

            override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
                return viewModel is ProductListAdapter.RecommendedProductViewModel
            }

            override fun getPageType(): PageType {
                return PageType.HOME
            }

            // Builds the tracking bundle from the recommended product and its position; any other
            // model type yields null.
            override fun buildBundle(productViewModel: RecyclerViewViewModel, position: Int): Bundle? {
                val viewModel = productViewModel as? ProductListAdapter.RecommendedProductViewModel

                return viewModel?.run {
                    viewModel.recommendation.product.productBundle(position)
                }
            }

            // The list name and the category name both use the tracking item list id, or empty
            // text when nothing is bound.
            override fun getListName(): String {
                return (getViewModel() as RecommendationViewModel?)?.getTrackingItemListIdValue() ?: ""
            }

            override fun getCategoryName(): String {
                return (getViewModel() as RecommendationViewModel?)?.getTrackingItemListIdValue() ?: ""
            }
        }
        )

        constructor(viewBinding: ArrowListBinding) : super(viewBinding)

        /**
         * These member extensions give this holder the same accessor style as TeaserViewHolder;
         * the model is null before the first bind.
         */
        fun RecommendationViewHolder.getViewBinding(): ViewDataBinding = viewBinding
        fun RecommendationViewHolder.getViewModel(): RecyclerViewViewModel? = viewModel

        override fun onBind(model: RecyclerViewViewModel) {
            bindRecommendation(model as RecommendationViewModel)
        }

        /**
         * Pushes the items currently visible in the product list to the impression listener,
         * without waiting for a scroll.
         */
        private fun attachProductAdapter(h: RecommendationViewHolder) {
            h.productAdapter.dispatchVisibleItems((h.getViewBinding() as ArrowListBinding).rvRecommendedProducts)
        }

        /**
         * Removing the listener before adding it keeps it registered at most once, even if attach
         * runs twice without a detach in between.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()

            (getViewBinding() as ArrowListBinding).rvRecommendedProducts.removeOnScrollListener(productAdapter)
            (getViewBinding() as ArrowListBinding).rvRecommendedProducts.addOnScrollListener(productAdapter)

            (getViewModel() as RecommendationViewModel?)?.setCallback {
                attachProductAdapter(this)
            }
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()

            (getViewBinding() as ArrowListBinding).rvRecommendedProducts.removeOnScrollListener(productAdapter)
            (getViewModel() as RecommendationViewModel?)?.setCallback(null)
        }

        /**
         * Unlike the teaser holders, this one never calls bindViewModel, so the row itself sends
         * no promotion impression.
         */
        fun bindRecommendation(viewModel: RecommendationViewModel) {

            (getViewBinding() as ArrowListBinding).headerText.text = viewModel.getHeaderText()

            val recyclerView = (getViewBinding() as ArrowListBinding).rvRecommendedProducts
            recyclerView.adapter = viewModel.getRecommendedProductsAdapter()
            // Resets only the bottom padding to 0; the other three sides keep their current
            // values.
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                0)


            // The indicator follows the product list only when the model asks for it; otherwise
            // GONE removes it from the layout.
            if (viewModel.isIndicatorVisible()) {
                (getViewBinding() as ArrowListBinding).progressIndicator.visibility = View.VISIBLE
                (getViewBinding() as ArrowListBinding).progressIndicator.setRecyclerView((getViewBinding() as ArrowListBinding).rvRecommendedProducts)
            } else {
                (getViewBinding() as ArrowListBinding).progressIndicator.visibility = View.GONE
            }

            (getViewBinding() as ArrowListBinding).root.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
        }
    }

    class StoriesTeaserRowViewHolder: TeaserViewHolder {

        val storyRow: RecyclerView


        /**
         * The horizontal layout manager is set once per holder, and each bind swaps in the model's
         * nested adapter.
         */
        constructor(parent: ViewGroup, viewBinding: StoryRowBinding)  : super(parent, viewBinding) {
            storyRow = viewBinding.rvStoryRowTeaser
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            viewBinding.rvStoryRowTeaser.layoutManager = layoutManager
        }


        override fun onBind(model: RecyclerViewViewModel) {
            bindStoryRow(model as StoriesTeaserRowViewModel)
        }

        /**
         * Sets the headline as both text and content description, with uppercase off when the flag
         * is missing. It installs the nested adapter and links the indicator to the story list.
         */
        fun bindStoryRow(viewModel: StoriesTeaserRowViewModel) {
            super.bindViewModel(viewModel)

            (getViewBinding() as StoryRowBinding).tvHeadline.text = viewModel.storyTeaser.headline?.text
            (getViewBinding() as StoryRowBinding).tvHeadline.contentDescription = viewModel.storyTeaser.headline?.text
            (getViewBinding() as StoryRowBinding).tvHeadline.isAllCaps = viewModel.storyTeaser.headlineUppercase ?: false

            (getViewBinding() as StoryRowBinding).rvStoryRowTeaser.adapter = viewModel.getAdapter()
            (getViewBinding() as StoryRowBinding).indicator.setRecyclerView((getViewBinding() as StoryRowBinding).rvStoryRowTeaser)

            // A null or empty headline collapses the title: TextView.setHeight(0) pins both min
            // and max height to 0, and collapse then runs with the ConstraintLayout class.
            // Otherwise min and max height are reset explicitly, because a holder recycled from an
            // empty-headline row still carries that pinned 0, and the view is made visible with
            // horizontal padding.
            if(viewModel.storyTeaser.headline?.text.isNullOrEmpty()) {
                (getViewBinding() as StoryRowBinding).tvHeadline.height = 0
                collapse((getViewBinding() as StoryRowBinding).tvHeadline, ConstraintLayout::class)
            } else {
                (getViewBinding() as StoryRowBinding).tvHeadline.minHeight = 0
                (getViewBinding() as StoryRowBinding).tvHeadline.maxHeight = Int.MAX_VALUE
                (getViewBinding() as StoryRowBinding).tvHeadline.visibility = View.VISIBLE
                (getViewBinding() as StoryRowBinding).tvHeadline.setPadding((getViewBinding() as StoryRowBinding).root.context.resources.getDimensionPixelSize(R.dimen.markenshop_m), 0, (getViewBinding() as StoryRowBinding).root.context.resources.getDimensionPixelSize(R.dimen.markenshop_m),0)

            }
        }
    }


   /**
    * Base holder for teaser rows that reports one promotion impression per model. It keeps the
    * RecyclerView that hosts the rows, because visibility is judged from that list's layout
    * manager and scroll events.
    */
   abstract class TeaserViewHolder: RecyclerViewViewHolder<ViewDataBinding, RecyclerViewViewModel> {

        /**
         * Kept to find the hosting list at bind time; bindViewModel throws IllegalStateException
         * when the parent is not a RecyclerView.
         */
        private val parentView: ViewGroup


        constructor(parent: ViewGroup, viewBinding: ViewDataBinding) : super(viewBinding) {

            parentView = parent
        }

        /**
         * These member extensions give subclasses access to the base holder's binding and model;
         * the model is null before the first bind.
         */
        fun TeaserViewHolder.getViewBinding(): ViewDataBinding = viewBinding
        fun TeaserViewHolder.getViewModel(): RecyclerViewViewModel? = viewModel

        /**
         * One listener instance per holder, so bindViewModel can remove and add it again without
         * ever registering it twice.
         */
        private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                checkImpression(recyclerView)
            }
        }

        /**
         * Checks if a row is visible.
         */
        private fun isRowVisible(view: RecyclerView): Boolean {
            var result = false

            if (view.isShown) {
                // Assumes the hosting list uses a LinearLayoutManager; any other layout manager
                // makes this cast throw.
                val layoutManager = view.layoutManager as LinearLayoutManager
                val startsAtIndex = layoutManager.findFirstVisibleItemPosition()
                val endsAtIndex = layoutManager.findLastVisibleItemPosition()

                // The range is inclusive, and the find methods count partly visible items. With
                // first 2 and last 5, a holder at position 4 is visible and one at position 6 is
                // not.
                if (startsAtIndex <= absoluteAdapterPosition && absoluteAdapterPosition <= endsAtIndex) {
                    result = true
                }
            }

            return result
        }

        /**
         * Every subclass bind calls this first. It runs the base onBind and moves this holder's
         * scroll listener onto the hosting list. It then checks the impression at once, so a row
         * that is already on screen when bound is reported without waiting for a scroll.
         */
        open fun bindViewModel(viewModel: TeaserViewModel) {
            super.onBind(viewModel)

            val parent = parentView as? RecyclerView ?: throw IllegalStateException("Missing recyclerview")


            // Removing before adding keeps a rebound holder from stacking copies of its listener
            // on the shared parent list.
            parent.removeOnScrollListener(scrollListener)
            parent.addOnScrollListener(scrollListener)


            checkImpression(parent)
        }


        /**
         * Reports at most once per model. It fires only when a model is bound and not yet tracked,
         * the list is VISIBLE and this row falls in the visible range, and the flag is set right
         * after the event.
         */
        fun checkImpression(recyclerView: RecyclerView) {
            val impressionViewModel = getViewModel() as TeaserViewModel?
            if (impressionViewModel != null && !impressionViewModel.isTracked() && recyclerView.visibility == View.VISIBLE && isRowVisible(recyclerView)) {
                (getViewModel() as TeaserViewModel?)?.trackImpression()
                (getViewModel() as TeaserViewModel?)?.setTracked(true)
            }
        }
    }



    /**
     * Maps each ModuleType ordinal to its layout and holder, and casts the inflated binding to the
     * type that holder expects, so each layout must produce that binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {

        return when (viewType) {
            ModuleType.HEADTEASER.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_aem_headteaser,
                    parent,
                    false,
                )
                HeadTeaserViewHolder(parent, binding as AemContentBindingBase)
            }
            ModuleType.VIDEOTEASER.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_aem_videoteaser,
                    parent,
                    false,
                )

                VideoTeaserViewHolder(parent, binding as ContentPlayerBase)
            }
            ModuleType.HOME_HUB_SLIDER.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_aem_home_hub_slider,
                    parent,
                    false,
                )
                HomeHubSliderViewHolder(parent, binding as ProgressListBinding)
            }
            ModuleType.STORIES_TEASER_ROW.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_aem_story_row_teaser,
                    parent,
                    false,
                )
                StoriesTeaserRowViewHolder(parent, binding as StoryRowBinding)
            }

            ModuleType.PRODUCT_CHOICE.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_aem_product_choice,
                    parent,
                    false,
                )
                ProductChoiceViewHolder(parent, binding as SummaryBinding)
            }

            // The recommendation holder takes no parent view, because it does no promotion
            // tracking that needs the hosting list.
            ModuleType.RECOMMENDATION.ordinal -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.view_product_detail_recommended_products,
                    parent,
                    false,
                )
                RecommendationViewHolder(binding as ArrowListBinding)
            }

           else -> {
                 // Any view type not listed above throws, so every model added to this adapter
                 // needs a matching branch.
                 throw java.lang.IllegalArgumentException("UNKONWN type is not allowed")
            }
        }
    }

    /**
     * Describes how a teaser sits in a full-bleed grid: whether it has gaps, whether it is first
     * or last, and its top and bottom background colors. These go to the background padding
     * helpers. Instances compare by value over all six fields.
     */
    class FullBleedGridSettings(
        val showInFullbleed: Boolean,
        val showWithGaps: Boolean,
        val isFirstTeaser: Boolean,
        val isLastTeaser: Boolean,
        val backgroundColorTop: String?,
        val backgroundColorBottom: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FullBleedGridSettings) return false

            if (showInFullbleed != other.showInFullbleed) return false
            if (showWithGaps != other.showWithGaps) return false
            if (isFirstTeaser != other.isFirstTeaser) return false
            if (isLastTeaser != other.isLastTeaser) return false
            if (backgroundColorTop != other.backgroundColorTop) return false
            if (backgroundColorBottom != other.backgroundColorBottom) return false

            return true
        }

        /**
         * Combines the fields with the usual multiplier 31, and a null color contributes 0.
         * Settings that are equal under equals therefore also hash equally.
         */
        override fun hashCode(): Int {
            var result = showInFullbleed.hashCode()
            result = 31 * result + showWithGaps.hashCode()
            result = 31 * result + isFirstTeaser.hashCode()
            result = 31 * result + isLastTeaser.hashCode()
            result = 31 * result + (backgroundColorTop?.hashCode() ?: 0)
            result = 31 * result + (backgroundColorBottom?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists all six fields by name, for logs and debugging.
         */
        override fun toString(): String {
            return "FullBleedGridSettings(showInFullbleed=$showInFullbleed, showWithGaps=$showWithGaps, isFirstTeaser=$isFirstTeaser, isLastTeaser=$isLastTeaser, backgroundColorTop=$backgroundColorTop, backgroundColorBottom=$backgroundColorBottom)"
        }
    }

}
