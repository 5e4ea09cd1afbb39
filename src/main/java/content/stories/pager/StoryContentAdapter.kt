/*
 * Renders the sections of a story as RecyclerView rows. Each section arrives as a view model that
 * holds its content item and passes its ValleVanItemType ordinal to the base class;
 * onCreateViewHolder inflates the matching data-binding layout, and each holder's onBind casts the
 * model back to its own type and fills the views. Sections with image pagers store the selected
 * page in the view model, so a rebind returns to the same page, and they rebuild their page
 * counters on every bind. The companion HotspotHelper places hotspot markers over images for the
 * header, quote and related sections. The cross-sale section chains LiveData from the chosen
 * category to a product search, and its holder observes the result as its own lifecycle owner.
 */
package content.stories.pager

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.category.buildRefinements
import app.locator2.RepositoryLocator
import app.ui.binding.DividerTextBinding
import app.ui.binding.FooterCrosssaleBinding
import app.ui.binding.HubEditorialBinding
import app.ui.binding.CardBindingBase
import app.ui.binding.HubRelatedBinding
import app.ui.binding.HubRelatedItemBinding
import app.ui.binding.HubTextSectionBinding
import app.ui.binding.ImageBaseBinding
import app.ui.binding.ImageCardBinding4
import app.ui.binding.TeaserImageItemBinding
import app.ui.binding.TeaserPagerBinding
import app.ui.binding.TextHeadlineBinding
import app.ui.binding.TwoTextBinding
import app.ui.binding.VideoBinding
import app.ui.binding.VideoLayoutBinding
import app.ui.binding.ViewPagerBinding
import app.ui.binding.ViewPagerIndicatorBinding
import app.ui.util.ToolbarOffsetListener
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.content.stories.ChapterTitle
import com.brisadex.repositories.repository.content.stories.ContentFooterCrosssale
import com.brisadex.repositories.repository.content.stories.ContentFooterImageSlideShow
import com.brisadex.repositories.repository.content.stories.ContentHeaderImage
import com.brisadex.repositories.repository.content.stories.ContentHeaderVideo
import com.brisadex.repositories.repository.content.stories.ContentImage
import com.brisadex.repositories.repository.content.stories.ContentItem
import com.brisadex.repositories.repository.content.stories.ValleVanItemType
import com.brisadex.repositories.repository.content.stories.ContentVideo
import com.brisadex.repositories.repository.content.stories.HotspotImage
import com.brisadex.repositories.repository.content.stories.HubEditorialTeaser
import com.brisadex.repositories.repository.content.stories.HubQuote
import com.brisadex.repositories.repository.content.stories.HubRelated
import com.brisadex.repositories.repository.content.stories.HubTextSection
import com.brisadex.repositories.repository.content.stories.LabelLink
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.LinkType
import com.brisadex.repositories.repository.content.stories.TeaserImage
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOptionType
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.children
import de.renrifen.mad.core.extensions.htmlStripped
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.popOrNull
import de.renrifen.mad.core.extensions.updateConstraints
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.map
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.HorizontalPaddingItemDecoration
import de.renrifen.mad.core.view.viewpager.attachAdapter
import ui.viewholder.LifecycleViewHolder
import view.helpers.loadImage
import java.util.LinkedList

/**
 * Adapter for story content sections. Each view model reports a ValleVanItemType ordinal as
 * its view type, and onCreateViewHolder maps that ordinal back to the matching holder and layout.
 */
class StoryContentAdapter : RecyclerViewAdapter() {

    /**
     * Every layout is inflated with attachToParent false, because the RecyclerView attaches the
     * row itself. Any view type without a branch here throws. A new section type therefore needs
     * both a branch here and a view model that passes the same ordinal. Only the header image and
     * teaser image holders receive the parent: the header registers a scroll listener on it, and
     * the teaser reads its measured width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The parent goes first here, because HeaderImageViewHolder adds its scroll listener
            // to it when the parent is a RecyclerView.
            ValleVanItemType.HEADER_IMAGE.ordinal -> {
                HeaderImageViewHolder(
                    parent,
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_header_image,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.HEADER_VIDEO.ordinal -> {
                HeaderVideoViewHolder(
                    DataBindingUtil.inflate(
                        inflater, R.layout.view_content_story_header_video, parent, false
                    )
                )
            }
            ValleVanItemType.CHAPTER_TITLE.ordinal -> {
                ChapterTitleViewHolder(
                    DataBindingUtil.inflate(
                        inflater, R.layout.view_content_story_chapter_title, parent, false
                    )
                )
            }

            ValleVanItemType.TEXT_SUBLINE.ordinal -> {
                SublineViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_text_subline,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.TEXT_HEADLINE.ordinal -> {
                HeadlineViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_text_headline,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.CONTENT_IMAGE.ordinal -> {
                ContentImageViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_image,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.CONTENT_VIDEO.ordinal -> {
                ContentVideoViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_content_video,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.FOOTER_SLIDESHOW.ordinal -> {
                FooterSlideshowViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_footer_slideshow,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.FOOTER_CROSSSALE.ordinal -> {
                FooterCrosssaleViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_footer_crosssale,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.HUB_EDITORIAL_TEASER.ordinal -> {
                HubEditorialViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_hub_editorial_teaser,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.HUB_RELATED.ordinal -> {
                HubRelatedViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.view_content_story_hub_related, parent, false)
                )
            }
            ValleVanItemType.HUB_TEXT_SECTION.ordinal -> {
                HubTextSectionViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_hub_text_section,
                        parent,
                        false
                    )
                )
            }
            ValleVanItemType.HUB_QUOTE.ordinal -> {
                HubQuoteViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_hub_quote,
                        parent,
                        false
                    )
                )
            }

            // Unlike the header holder, this holder takes the parent after the binding. The teaser
            // uses the parent's measured width to size its pager.
            ValleVanItemType.TEASER_IMAGE.ordinal -> {
                TeaserImageViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.view_content_story_teaser_image,
                        parent,
                        false
                    ),
                    parent
                )
            }

            else ->
                throw IllegalArgumentException("UNKONWN type is not allowed")
        }
    }

    /**
     * The section id, turned into a String, is the first base-class argument. The TEXT_SUBLINE
     * ordinal is the second, and onCreateViewHolder matches on it to pick SublineViewHolder.
     */
    class SublineViewModel(val item: ContentItem, private val onClick: ((String) -> Unit)?) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.TEXT_SUBLINE.ordinal
        )

    private inner class SublineViewHolder(viewBinding: TwoTextBinding) :
        RecyclerViewViewHolder<TwoTextBinding, RecyclerViewViewModel>(viewBinding) {
        /**
         * The cast fails with ClassCastException if a model of another type is bound to this
         * holder, so the view model's ordinal and the holder branch must agree.
         */
        override fun onBind(model: RecyclerViewViewModel) = bindSubline(model as SublineViewModel)

        /**
         * Both texts have their HTML tags stripped. A null headline or body sets null text, which
         * leaves that TextView empty on a reused row.
         */
        private fun bindSubline(viewModel: SublineViewModel) {
            viewBinding.topTitle.text = viewModel.item.headlineHtml?.htmlStripped()
            viewBinding.bottomSubtitle.text = viewModel.item.bodyHtml?.htmlStripped()
        }
    }

    class HeadlineViewModel(
        val item: ContentItem,
        private val onClick: ((String) -> Unit)?
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.TEXT_HEADLINE.ordinal
        )

    private inner class HeadlineViewHolder(viewBinding: TextHeadlineBinding) :
        RecyclerViewViewHolder<TextHeadlineBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) = bindHeadline(model as HeadlineViewModel)

        /**
         * The headline is shown stripped as-is, while the body is formatted into the
         * content_body_template string. A null body skips the template and clears the text.
         */
        private fun bindHeadline(viewModel: HeadlineViewModel) {
            viewBinding.headlineText.text = viewModel.item.headlineHtml?.htmlStripped()
            viewBinding.bodyText.text =
                viewModel.item.bodyHtml?.htmlStripped()?.let { context.getString(R.string.content_body_template, it) }
        }
    }

    /**
     * currentPage is mutable and lives in the view model, not the holder. The holder's page
     * listener writes it, and the next bind passes it back to the pager, so a recycled row reopens
     * on the last page seen.
     */
    class ContentImageViewModel(
        val item: ContentImage,
        val onClick: ((Link) -> Unit)? = null,
        var currentPage: Int = 0
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.CONTENT_IMAGE.ordinal
        )

    private inner class ContentImageViewHolder(viewBinding: ViewPagerIndicatorBinding) :
        RecyclerViewViewHolder<ViewPagerIndicatorBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * Two images share one page on tablets and one image per page otherwise. updateImageRatio
         * divides by this count. The adapter is created once per holder and refilled on each bind.
         */
        private val pagerAdapter = HotspotImagePagerAdapter(if (context.isTablet()) 2 else 1)

        /**
         * One listener instance per holder lets bindContentImage remove and re-add the same
         * object, so repeated binds never stack copies of it.
         */
        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // viewModel is the model most recently bound to this holder. The cast is to a nullable
            // type, so when nothing is bound yet no page is written.
            override fun onPageSelected(position: Int) {
                val contentImageViewModel = viewModel as ContentImageViewModel?
                contentImageViewModel?.currentPage = position
            }
        }

        override fun onBind(model: RecyclerViewViewModel) = bindContentImage(model as ContentImageViewModel)

        /**
         * A ConstraintSet clone of the root keeps its other constraints, and only the
         * arrowIndicator ratio is replaced. The "H," prefix makes the height follow the width. For
         * example, hei 600 and wid 800 on a tablet, with 2 items per page, give pageHeight 300 and
         * the ratio "H,800.0:300.0".
         */
        private fun updateImageRatio(layout: ConstraintLayout, hei: Float, wid: Float) {
            // The height is shared by all items visible on one page
            val pageHeight = hei / pagerAdapter.itemsPerPage
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.setDimensionRatio(
                viewBinding.arrowIndicator.id,
                "H,$wid:$pageHeight"
            )
            constraintSet.applyTo(layout)
        }

        /**
         * The items go in before attachAdapter, and the saved currentPage is passed with the
         * adapter, so the pager reopens on the stored page of the new list.
         */
        private fun bindContentImage(viewModel: ContentImageViewModel) {
            pagerAdapter.items = viewModel.item.images
            viewBinding.vpValleVanImages.attachAdapter(pagerAdapter, viewModel.currentPage)

            // Removing the listener before adding it keeps exactly one registration, however often
            // the holder is rebound.
            viewBinding.vpValleVanImages.removeOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanImages.addOnPageChangeListener(pageChangeListener)

            // The click callback is refreshed on each bind, so a reused adapter forwards clicks to
            // the current model's handler and not to an earlier one.
            pagerAdapter.setOnItemClick(viewModel.onClick)

            // The block runs only when the root is a ConstraintLayout and the first image has
            // numeric hei and wid. Otherwise the ratio from this holder's previous bind stays in
            // place. Only the first image's size governs every page.
            safeLet(
                viewBinding.root as? ConstraintLayout,
                viewModel.item.images.firstOrNull()?.parameters?.get("hei")
                    ?.toFloatOrNull(),
                viewModel.item.images.firstOrNull()?.parameters?.get("wid")
                    ?.toFloatOrNull()
            ) { root, hei, wid ->
                updateImageRatio(root, hei, wid)
            }
        }
    }

    /**
     * Carries the video section. The matching holder reads the size and source from item.video.
     */
    class ContentVideoViewModel(val item: ContentVideo) : RecyclerViewViewModel(
        item.sectionId.toString(),
        ValleVanItemType.CONTENT_VIDEO.ordinal
    )

    private inner class ContentVideoViewHolder(viewBinding: VideoLayoutBinding) :
        RecyclerViewViewHolder<VideoLayoutBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) = bindContentVideo(model as ContentVideoViewModel)

        /**
         * The base implementation runs first, then the video-specific layout and source are
         * applied.
         */
        private fun bindContentVideo(viewModel: ContentVideoViewModel) {
            super.onBind(viewModel)

            // Missing or non-integer parameters fall back to 16:9. For example, wid "1280" and hei
            // "720" yield "H,1280:720", and an absent video yields "H,16:9".
            val width = viewModel.item.video?.parameters?.get("wid")?.toIntOrNull() ?: 16
            val height = viewModel.item.video?.parameters?.get("hei")?.toIntOrNull() ?: 9

            // updateConstraints applies the ratio to videoView inside rootLayout. The "H," prefix
            // means the height is derived from the width.
            viewBinding.rootLayout.updateConstraints {
                setDimensionRatio(
                    viewBinding.videoView.id,
                    "H,$width:$height"
                )
            }

            // A null source passes a null Uri to the video view, and the string is parsed only
            // when it is present.
            viewBinding.videoView.setVideoUri(viewModel.item.video?.source?.let { Uri.parse(it) })
        }
    }

    /**
     * currentPage is kept here so the slideshow reopens on the same image after recycling. onClick
     * is stored but this holder does not read it.
     */
    class FooterSlideshowViewModel(
        val item: ContentFooterImageSlideShow, private val onClick: ((Link)-> Unit)? = null,
        var currentPage: Int = 0
    ) : RecyclerViewViewModel(
        item.sectionId.toString(),
        ValleVanItemType.FOOTER_SLIDESHOW.ordinal
    )

    private inner class FooterSlideshowViewHolder(viewBinding: ViewPagerBinding) :
        RecyclerViewViewHolder<ViewPagerBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * One slideshow adapter per holder, reattached to the pager and refilled on every bind.
         */
        private val pagerAdapter = SlideShowPagerAdapter()
        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Saves the raw pager position, then refreshes the counter highlight. Here the counter
            // index is compared with pager.currentItem directly, with no position mapping.
            override fun onPageSelected(position: Int) {

                (viewModel as FooterSlideshowViewModel?)?.currentPage = position
                this@FooterSlideshowViewHolder.updatePageCounter(viewBinding.llValleVanFooterSlideshowPagecounterContainer)
            }
        }

        /**
         * Children that have no DividerTextBinding are skipped. The counter whose index equals the
         * current item turns black with a visible divider. The others turn gray with an INVISIBLE
         * divider, which keeps its space, so the labels do not shift when the selection moves.
         */
        private fun updatePageCounter(layout: LinearLayout) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val pageCounterView = layout.getChildAt(i)
                val pageCounter = DataBindingUtil.getBinding<DividerTextBinding>(pageCounterView)
                pageCounter?.let {
                    if (i == viewBinding.pager.currentItem) {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounter.divider.visibility = View.VISIBLE
                    } else {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounter.divider.visibility = View.INVISIBLE
                    }
                }
            }
        }

        /**
         * The tag holds the zero-based page index written in bindFooterSlideshow. It is parsed
         * back from text, and the pager scrolls there with animation.
         */
        private fun onPageCounterClick(view: View) {
            viewBinding.pager.setCurrentItem(view.tag.toString().toInt(), true)
        }

        override fun onBind(model: RecyclerViewViewModel) = bindFooterSlideshow(model as FooterSlideshowViewModel)

        /**
         * Order matters: the adapter and items are set, the single listener is reattached, and the
         * stored page is restored without animation. Only then are the counters rebuilt, so the
         * one highlighted matches the restored currentItem.
         */
        private fun bindFooterSlideshow(viewModel: FooterSlideshowViewModel) {
            viewBinding.titleView.text =
                viewModel.item.headlineHtml?.htmlStripped()?.let {
                    context.getString(
                        R.string.content_label_template,
                        it
                    )
                }
            viewBinding.pager.adapter = pagerAdapter
            pagerAdapter.setItems(viewModel.item.images)
            viewBinding.pager.removeOnPageChangeListener(pageChangeListener)
            viewBinding.pager.addOnPageChangeListener(pageChangeListener)
            viewBinding.pager.setCurrentItem(viewModel.currentPage, false)

            // Counters are rebuilt from scratch and numbered from 1 to the image count. An empty
            // image list gives the range 1..0, which adds no counters.
            viewBinding.llValleVanFooterSlideshowPagecounterContainer.removeAllViews()
            (1..viewModel.item.images.size)
                .forEach {
                    val pageCounterView = DataBindingUtil.inflate(
                        LayoutInflater.from(viewBinding.root.context),
                        R.layout.view_content_story_page_counter_item,
                        viewBinding.llValleVanFooterSlideshowPagecounterContainer,
                        false
                    ) as DividerTextBinding
                    // Numbers below 10 get a leading zero: page 3 reads "03", and page 12 reads
                    // "12".
                    if (it < 10) {
                        pageCounterView.labelText.text = "0$it"
                    } else {
                        pageCounterView.labelText.text = it.toString()
                    }
                    // it is one-based and currentItem is zero-based, so counter 1 matches page 0.
                    if (it == viewBinding.pager.currentItem + 1) {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounterView.divider.visibility = View.VISIBLE
                    } else {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounterView.divider.visibility = View.INVISIBLE
                    }
                    // The tag stores the zero-based index that onPageCounterClick parses back.
                    pageCounterView.root.tag = it - 1
                    pageCounterView.root.setOnClickListener { view ->
                        onPageCounterClick(view)
                    }
                    viewBinding.llValleVanFooterSlideshowPagecounterContainer.addView(pageCounterView.root)
                }
        }
    }

    /**
     * shopRepository is only a constructor parameter, captured by the detailsLiveData switchMap.
     * isCompact and onClick are passed on to every product item built from the search.
     */
    class FooterCrosssaleViewModel(
        shopRepository: ProductRepository,
        val item: ContentFooterCrosssale,
        private val isCompact: Boolean,
        val onClick: ((Link) -> Unit)?
    ) : RecyclerViewViewModel(
        item.sectionId.toString(),
        ValleVanItemType.FOOTER_CROSSSALE.ordinal
    ) {

        /**
         * Written by the holder's spinner listener. Each new value restarts the whole
         * category-to-products chain behind detailsLiveData.
         */
        val selectedCategory = MutableLiveData<LabelLink>()

        /**
         * switchMap drops the previous source whenever selectedCategory changes. A null link, or a
         * link with no target, makes selectedLinkProducts return null, which detaches the old
         * source without emitting, so the last product list stays visible.
         */
        val detailsLiveData: LiveData<DataResource<List<RecyclerViewViewModel>>> = this@FooterCrosssaleViewModel.selectedCategory.switchMap { selectedLinkProducts(shopRepository,this,it) }

        private fun selectedLinkProducts(
            shopRepository: ProductRepository,
            viewModel: FooterCrosssaleViewModel,
            link: LabelLink?
        ): LiveData<DataResource<List<RecyclerViewViewModel>>>? {
            // Loads the category named by the link target for the mandator id from the settings
            // repository. The untyped result is cast to a category resource, and a second
            // switchMap turns each category emission into a product search.
            return link?.target?.let {
                (shopRepository.getCategory(
                    it,
                    RepositoryLocator.settingsRepository.getMandatorId(), null, false
                ) as LiveData<DataResource<Category>>).switchMap { category -> categoryProducts(shopRepository,viewModel,category) }
            }
        }

        private fun categoryProducts(
            shopRepository: ProductRepository,
            viewModel: FooterCrosssaleViewModel,
            categoryData: DataResource<Category>
        ): LiveData<DataResource<List<RecyclerViewViewModel>>>? {
            // While the category resource has no data, this returns null and no product list is
            // emitted. Once data arrives, the category's refinements are built, converted to
            // refine parameters and passed to a product search with the default sort option.
            return categoryData.data
                ?.let { category -> category.buildRefinements() }
                ?.toRefineParameters()
                ?.let {
                    (shopRepository.getSearchProducts(
                        it,
                        ProductSearchSortingOptionType.DEFAULT.type,
                        0,
                        100
                    ) as LiveData<DataResource<List<SearchProduct>>>).map { productData -> mapProductsResource(viewModel,productData) }
                }
        }

        /**
         * Keeps the resource wrapper and runs its product list through mapProducts. The result is
         * cast to the list-of-view-models type that the holder's observer expects.
         */
        private fun mapProductsResource(viewModel: FooterCrosssaleViewModel, productsResource: DataResource<List<SearchProduct>>) =
            productsResource.map { products -> mapProducts(viewModel,products) } as DataResource<List<RecyclerViewViewModel>>

        /**
         * A null product list stays null instead of becoming empty. renderProducts later treats
         * null data as an empty list.
         */
        private fun mapProducts(viewModel: FooterCrosssaleViewModel, products: List<SearchProduct>?): List<RecyclerViewViewModel>? {
            return products?.let { viewModel.toProductItems(it, viewModel.onClick, viewModel.isCompact) }
        }

        /**
         * Each product becomes a ProductSearchAdapter.ProductViewModel with the section's compact
         * flag. Its link click is routed through onProductLinkClick to the section callback.
         */
        private fun toProductItems(
            products: List<SearchProduct>,
            onClick: ((Link) -> Unit)?,
            isCompact: Boolean
        ): List<ProductSearchAdapter.ProductViewModel> {
            return products.map {
                ProductSearchAdapter.ProductViewModel(
                    it,
                    isCompact
                ) { link -> onProductLinkClick(onClick, link) }
            }
        }

        /**
         * Product clicks are dropped when the section has no callback.
         */
        private fun onProductLinkClick(onClick: ((Link) -> Unit)?, link: Link) {
            onClick?.invoke(link)
        }
    }

    /**
     * Extends LifecycleViewHolder because bindFooterCrosssale passes the holder itself as the
     * LifecycleOwner when it observes detailsLiveData.
     */
    private inner class FooterCrosssaleViewHolder(viewBinding: FooterCrosssaleBinding) :
        LifecycleViewHolder<FooterCrosssaleBinding>(viewBinding) {

        /**
         * Spinner selections are the only writer of selectedCategory shown here. Each selection
         * reads the LabelLink at that position from the spinner's adapter and stores it, which
         * starts a new category lookup.
         */
        private val selectionListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = (parent?.adapter as LabelLinkAdapter).getItem(position)
                (viewModel as FooterCrosssaleViewModel?)?.selectedCategory?.value = selectedItem
            }
        }

        /**
         * A single observer instance per holder, reused on every bind, that forwards each product
         * resource to renderProducts.
         */
        private val productsObserver: Observer<DataResource<List<RecyclerViewViewModel>>> = Observer {
            renderProducts(viewBinding, it)
        }

        private val productAdapter = ProductSearchAdapter()
        private val categoryAdapter =
            LabelLinkAdapter()

        /**
         * The product list is replaced on every emission, even while loading or after an error,
         * and null data shows an empty list. ERROR shows the reload state, SUCCESS hides the
         * loading view, and any other status shows loading.
         */
        private fun renderProducts(binding: FooterCrosssaleBinding, productsResource: DataResource<List<RecyclerViewViewModel>>) {
            productAdapter.viewModels = productsResource.data ?: emptyList()
            when (productsResource.status) {
                DataResource.Status.ERROR -> binding.loadingView.setState(LoadingFallbackView.LoadingState.RELOAD)
                DataResource.Status.SUCCESS -> binding.loadingView.setState(LoadingFallbackView.LoadingState.NONE)
                else -> binding.loadingView.setState(LoadingFallbackView.LoadingState.LOADING)
            }
        }

        /**
         * Adapters and the horizontal padding decoration are set up once, when the holder is
         * created. addItemDecoration stacks, so doing it in bind would add more padding on every
         * rebind.
         */
        init {
            viewBinding.categories.adapter = categoryAdapter
            viewBinding.products.adapter = productAdapter
            viewBinding.products.addItemDecoration(
                HorizontalPaddingItemDecoration(
                    context.resources.getDimensionPixelSize(
                        R.dimen.grid_content_item_margin_horizontal
                    )
                )
            )
        }

        /**
         * Opens the currently selected category as a Link. Nothing happens when no category has
         * been chosen yet or when the section has no callback.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onProductsButtonClick(viewModel: FooterCrosssaleViewModel,view: View) {
            viewModel.selectedCategory.value?.let {
                    (viewModel.onClick)?.invoke(it.toLink())
                }
        }

        override fun onBind(model: RecyclerViewViewModel) = bindFooterCrosssale(model as FooterCrosssaleViewModel)

        /**
         * The spinner receives this section's categories, with an empty list for null, then the
         * listener, then the index of the stored selection. A recycled row therefore shows the
         * category the user picked, and selection changes reach selectionListener.
         */
        private fun bindFooterCrosssale(viewModel: FooterCrosssaleViewModel) {
            viewBinding.headlineText.text =
                viewModel.item.headlineHtml?.htmlStripped()
                    ?.let { context.getString(R.string.content_label_template, it) }
            categoryAdapter.items = viewModel.item.categories ?: emptyList()
            viewBinding.categories.onItemSelectedListener = selectionListener
            viewBinding.categories.setSelection(categoryAdapter.indexOfLabel(viewModel.selectedCategory.value))
            // The click lambda captures this bind's view model, so the button always acts on the
            // section currently shown.
            viewBinding.productsButton.setOnClickListener{onProductsButtonClick(viewModel,it)}

            // The holder is the lifecycle owner, so updates reach renderProducts only while the
            // holder's lifecycle is active.
            viewModel.detailsLiveData.observe(this, productsObserver)
        }
    }

    /**
     * Stateless helpers for hotspot markers. The header image, hub quote and hub related holders
     * call bindHotspots with their own image container and background view.
     */
    companion object HotspotHelper {

        /**
         * Every child of hotspotContainer except the background is removed, so the container must
         * hold only the background and the hotspot markers. Removed views are reused in order, new
         * ImageViews are created once the pool runs out, and any leftover views stay detached. A
         * null hotspot list removes every marker.
         */
        fun bindHotspots(
            hotspots: List<HotspotImage.Hotspot>?,
            hotspotContainer: ConstraintLayout,
            hotspotImageBackground : View,
            aspectRatio: String?,
            onClick: ((Link) -> Unit)?
        ) {
            // Detaches every view except the background; the detached views are reused for the new hotspots
            val orphanViews = LinkedList(hotspotContainer.children().filter { it != hotspotImageBackground })
            orphanViews.forEach { hotspotContainer.removeView(it) }
            val hotspotViews = (hotspots
                ?.filter {
                    // Only hotspots whose className resolves to INTERNAL_HOTSPOT and that have
                    // both x and y are drawn. The rest get no view.
                    it.position != null &&
                            LinkType.find(it.className) == LinkType.INTERNAL_HOTSPOT &&
                            it.position?.x != null &&
                            it.position?.y != null
                } ?: emptyList())
                .map { hotspot ->
                    val view = orphanViews.popOrNull() ?: createHotspotView(hotspotContainer.context)
                    // The click listener is replaced on each bind, so a reused view triggers the
                    // new hotspot's link and not the one it showed before.
                    view.setOnClickListener { onHotspotClick(hotspot, onClick, it) }
                    hotspotContainer.addView(view)
                    Pair(view,hotspot)
                }
            // Views are attached first, then positions are applied in one constraint update,
            // because the constraints refer to view ids that must already be in the container.
            hotspotContainer.updateConstraints{
                updateHotspotPositions(aspectRatio,hotspotViews,hotspotImageBackground)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onHotspotClick(hotspot: HotspotImage.Hotspot, onClick: ((Link) -> Unit)?, view: View) {
            hotspot.elements?.firstOrNull()?.let { link ->
                onClick?.invoke(link)
            }
        }

        /**
         * Each marker gets a generated id because ConstraintSet addresses views by id. It wraps
         * its content and shows the hotspot drawable with adjusted bounds.
         */
        private fun createHotspotView(context: Context): ImageView {
            val view = ImageView(context)
            view.id = View.generateViewId()
            view.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            view.adjustViewBounds = true
            view.setImageResource(R.drawable.ic_hotspot)
            return view
        }

        /**
         * A non-null aspectRatio is applied to the background first. The header passes null, so
         * its image keeps its ratio. Each marker is then centred between the background's edges
         * with the position used as bias, so x 25 and y 80 become biases 0.25 and 0.8, placing the
         * marker a quarter across and 80 percent down.
         */
        private fun ConstraintSet.updateHotspotPositions(aspectRatio: String?,hotspotViews: List<Pair<View, HotspotImage.Hotspot>>,hotspotImageBackground: View) {
            aspectRatio?.let {
                setDimensionRatio(
                    hotspotImageBackground.id,
                    it
                )
            }
            hotspotViews.forEach { (hotspotView,hotspot) ->
                val xPercent = hotspot.position?.x ?: 0
                val yPercent = hotspot.position?.y ?: 0
                centerHorizontally(
                    hotspotView.id,
                    hotspotImageBackground.id,
                    ConstraintSet.LEFT,
                    0,
                    hotspotImageBackground.id,
                    ConstraintSet.RIGHT,
                    0,
                    xPercent / 100f
                )
                centerVertically(
                    hotspotView.id,
                    hotspotImageBackground.id,
                    ConstraintSet.TOP,
                    0,
                    hotspotImageBackground.id,
                    ConstraintSet.BOTTOM,
                    0,
                    yPercent / 100f
                )
            }
        }
    }

    /**
     * Holds the header image item and the link callback that its hotspots use.
     */
    class HeaderImageViewModel(
        val item: ContentHeaderImage,
        val onClick: ((Link) -> Unit)?
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.HEADER_IMAGE.ordinal
        )

    /**
     * Keeps the parent so the toolbar offset listener can be moved from one RecyclerView
     * registration to the next on each bind.
     */
    private inner class HeaderImageViewHolder(
        private val parent: ViewGroup,
        viewBinding: ImageBaseBinding
    ) : RecyclerViewViewHolder<ImageBaseBinding, RecyclerViewViewModel>(viewBinding) {
        /**
         * Created once per holder. Each offset it reports is applied to the header container's
         * children by updateHeaderTranslation.
         */
        private val listener: ToolbarOffsetListener = ToolbarOffsetListener(viewBinding.root) { offset -> updateHeaderTranslation(viewBinding, offset) }

        override fun onBind(model: RecyclerViewViewModel) = bindHeaderImage(model as HeaderImageViewModel)

        /**
         * Every child of the header container, including the background image and the hotspot
         * markers, gets the same translationY, so the markers stay aligned with the image.
         */
        private fun updateHeaderTranslation(binding: ImageBaseBinding, yOffset: Float) {
            binding.clValleVanHeaderImage.children().forEach { it.translationY = yOffset }
        }

        /**
         * The listener is removed before hotspots and image are bound and added again afterwards,
         * so it is registered once per bind. Both calls are skipped when the parent is not a
         * RecyclerView.
         */
        private fun bindHeaderImage(viewModel: HeaderImageViewModel) {
            (parent as? RecyclerView)?.removeOnScrollListener(listener)

            val links = viewModel.item.image?.links
            // Passing null as the aspect ratio leaves the header image's own ratio untouched. Only
            // the markers are placed.
            bindHotspots(links, viewBinding.clValleVanHeaderImage,viewBinding.ivValleVanHeader, null, viewModel.onClick)
            // The image URI is built from the item source with the mandator's brand code from the
            // settings repository, and the holder is passed along with it.
            viewBinding.ivValleVanHeader.loadImage(
                ImageURIBuilder.fromString(viewModel.item.image?.source)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
                this
            )

            (parent as? RecyclerView)?.addOnScrollListener(listener)
        }
    }

    /**
     * Carries the header video. It has the same size defaults and source handling as the content
     * video section.
     */
    class HeaderVideoViewModel(val item: ContentHeaderVideo) : RecyclerViewViewModel(
        item.sectionId.toString(),
        ValleVanItemType.HEADER_VIDEO.ordinal
    )

    private inner class HeaderVideoViewHolder(viewBinding: VideoLayoutBinding) :
        RecyclerViewViewHolder<VideoLayoutBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) = bindHeaderVideo(model as HeaderVideoViewModel)

        /**
         * Uses the same logic as bindContentVideo: the ratio comes from the integer wid and hei
         * with a 16:9 fallback, and a null source gives a null Uri.
         */
        private fun bindHeaderVideo(viewModel: HeaderVideoViewModel) {
            super.onBind(viewModel)

            val width = viewModel.item.video?.parameters?.get("wid")?.toIntOrNull() ?: 16
            val height = viewModel.item.video?.parameters?.get("hei")?.toIntOrNull() ?: 9

            viewBinding.rootLayout.updateConstraints {
                setDimensionRatio(
                    viewBinding.videoView.id,
                    "H,$width:$height"
                )
            }

            viewBinding.videoView.setVideoUri(viewModel.item.video?.source?.let { Uri.parse(it) })
        }
    }

    /**
     * onClick receives the first link of the chapter, converted with toLink.
     */
    class ChapterTitleViewModel(val item: ChapterTitle, val onClick: ((Link)-> Unit)?) : RecyclerViewViewModel(
        item.sectionId.toString(),
        ValleVanItemType.CHAPTER_TITLE.ordinal
    )

    private inner class ChapterTitleViewHolder(viewBinding: ImageCardBinding4) :
        RecyclerViewViewHolder<ImageCardBinding4, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) = bindChapterTitle(model as ChapterTitleViewModel)

        /**
         * Only the first link counts: it supplies both the button label in bindChapterTitle and
         * the click target here.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onChapterTitleClick(viewModel: ChapterTitleViewModel, view: View) {
            viewModel.item.links?.firstOrNull()?.let { link ->
                viewModel.onClick?.invoke(link.toLink())
            }
        }

        /**
         * With no links, the button label becomes null, and a click does nothing.
         */
        private fun bindChapterTitle(viewModel: ChapterTitleViewModel) {
            viewBinding.title.text =
                viewModel.item.headlineHtml?.htmlStripped()
            viewBinding.actionButton.text = viewModel.item.links?.firstOrNull()?.label
            viewBinding.actionButton.setOnClickListener{
                onChapterTitleClick(viewModel,it)
            }
            viewBinding.image.loadImage(
                ImageURIBuilder.fromString(viewModel.item.image?.source)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
                this
            )
            // toFloat throws NumberFormatException on a non-numeric value, while a missing
            // parameter only yields null and skips the ratio update.
            val width = viewModel.item.image?.parameters?.get("wid")
                ?.toFloat()

            val height = viewModel.item.image?.parameters?.get("hei")
                ?.toFloat()

            // The ratio is updated only when both sizes are present. Otherwise the image keeps the
            // ratio of this holder's previous bind.
            safeLet(width,height){ width, height ->
                updateChapterRatio(this,width,height)
            }

        }

        /**
         * The ratio is written as one number, width divided by height: wid 1600 and hei 900 give
         * "1.7777778". Assigning the layout params back is what requests a new layout.
         */
        private fun updateChapterRatio( viewHolder : ChapterTitleViewHolder, width: Float, height: Float) {
            val lp = viewHolder.viewBinding.image.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "${width / height}"
            viewHolder.viewBinding.image.layoutParams = lp
        }
    }

    /**
     * currentPage stores the raw pager position that the page listener reports.
     */
    class HubEditorialViewModel(
        val item: HubEditorialTeaser,
        val onClick: ((Link) -> Unit)? = null,
        var currentPage: Int = 0
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.HUB_EDITORIAL_TEASER.ordinal
        )

    private inner class HubEditorialViewHolder(viewBinding: HubEditorialBinding) :
        RecyclerViewViewHolder<HubEditorialBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * Uses the adapter's default number of items per page, unlike the content image holder,
         * which chooses by device.
         */
        private val pagerAdapter = HotspotImagePagerAdapter()
        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The raw position goes into the view model, but the counter highlight uses
            // pagerAdapter.getRealPosition(position), so the counter index is compared with the
            // adapter's mapped position, not the pager's.
            override fun onPageSelected(position: Int) {
                (viewModel as HubEditorialViewModel?)?.currentPage = position
                this@HubEditorialViewHolder.updatePageCounter(
                    viewBinding.llValleVanHubEditorialTeaserPagecounterContainer,
                    pagerAdapter.getRealPosition(position)
                )
            }
        }

        /**
         * Same highlighting as the slideshow counter, except the selected index is passed in
         * already mapped instead of being read from the pager.
         */
        private fun updatePageCounter(layout: LinearLayout, selectedPosition: Int) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val pageCounter = DataBindingUtil.getBinding<DividerTextBinding>(layout.getChildAt(i))
                pageCounter?.let {
                    if (i == selectedPosition) {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounter.divider.visibility = View.VISIBLE
                    } else {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounter.divider.visibility = View.INVISIBLE
                    }
                }
            }
        }

        /**
         * The tag holds the zero-based counter index, which is used directly as the pager item.
         */
        private fun onPageCounterClick(view: View) {
            viewBinding.vpValleVanHubEditorialTeaser.setCurrentItem(view.tag.toString().toInt(), true)
        }

        override fun onBind(model: RecyclerViewViewModel) = bindHubEditorial(model as HubEditorialViewModel)

        /**
         * Texts are set first. The counters are then rebuilt, with the highlight read from the
         * pager's currentItem before attachAdapter restores currentPage. The page listener
         * refreshes the highlight whenever a page is selected.
         */
        private fun bindHubEditorial(viewModel: HubEditorialViewModel) {
            viewBinding.headlineText.text =
                viewModel.item.headlineHtml?.htmlStripped()
                    ?.let { context.getString(R.string.content_label_template, it) }
            viewBinding.sublineText.text = viewModel.item.sublineHtml?.htmlStripped()
            viewBinding.bodyText.text =
                viewModel.item.bodyHtml?.htmlStripped()?.let { context.getString(R.string.content_body_template, it) }

            // One counter per image, labelled "01", "02" and so on, with the zero-based index as
            // its tag. No images means no counters.
            viewBinding.llValleVanHubEditorialTeaserPagecounterContainer.removeAllViews()
            (1..viewModel.item.images.size)
                .forEach {
                    val pageCounterView = DataBindingUtil.inflate(
                        LayoutInflater.from(viewBinding.root.context),
                        R.layout.view_content_story_page_counter_item,
                        viewBinding.llValleVanHubEditorialTeaserPagecounterContainer,
                        false
                    ) as DividerTextBinding
                    if (it < 10) {
                        pageCounterView.labelText.text = "0$it"
                    } else {
                        pageCounterView.labelText.text = it.toString()
                    }
                    if (it == viewBinding.vpValleVanHubEditorialTeaser.currentItem + 1) {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounterView.divider.visibility = View.VISIBLE
                    } else {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounterView.divider.visibility = View.INVISIBLE
                    }
                    pageCounterView.root.tag = it - 1
                    pageCounterView.root.setOnClickListener { view ->
                        onPageCounterClick(view)
                    }
                    viewBinding.llValleVanHubEditorialTeaserPagecounterContainer.addView(pageCounterView.root)
                }

            // The listener is reattached before attachAdapter, so a page selection caused by
            // restoring currentPage can already reach it.
            pagerAdapter.items = viewModel.item.images
            viewBinding.vpValleVanHubEditorialTeaser.removeOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanHubEditorialTeaser.addOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanHubEditorialTeaser.attachAdapter(pagerAdapter, viewModel.currentPage)
            pagerAdapter.setOnItemClick(viewModel.onClick)
        }
    }

    /**
     * Holds a quote with name, role and image. onClick is used by the image hotspots.
     */
    class HubQuoteViewModel(
        val item: HubQuote,
        val onClick: ((Link) -> Unit)?
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.HUB_QUOTE.ordinal
        )

    private inner class HubQuoteViewHolder(viewBinding: CardBindingBase) :
        RecyclerViewViewHolder<CardBindingBase, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) = bindHubQuote(model as HubQuoteViewModel)

        /**
         * The ratio string is applied to the image through bindHotspots, then the markers are
         * placed: wid 1200 and hei 800 give "H,1200.0:800.0".
         */
        private fun updateQuoteHotspots(viewModel: HubQuoteViewModel, width: Float, height: Float) {
            bindHotspots(
                viewModel.item.image?.links,
                viewBinding.firstContainer,
                viewBinding.image,
                "H,$width:$height",
                viewModel.onClick
            )
        }

        /**
         * Quote, name and role are written into the title, subtitle and price views of the shared
         * card binding.
         */
        private fun bindHubQuote(viewModel: HubQuoteViewModel) {
            viewBinding.titleText.text = viewModel.item.quote
            viewBinding.subtitleText.text = viewModel.item.name
            viewBinding.priceText.text = viewModel.item.role

            // A non-numeric size throws NumberFormatException. A missing size skips the ratio and
            // hotspot update, so markers from this holder's previous bind stay in place.
            val width = viewModel.item.image?.parameters?.get("wid")
                ?.toFloat()
            val height = viewModel.item.image?.parameters?.get("hei")
                ?.toFloat()

            safeLet(width, height) { width, height ->
                updateQuoteHotspots(viewModel, width, height)
            }

            // The image loads after the hotspots are placed, with the URI built from the source
            // and the mandator's brand code.
            viewBinding.image.loadImage(
                ImageURIBuilder.fromString(viewModel.item.image?.source)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
                this
            )
        }
    }

    /**
     * Holds the related items, each of which may carry an image with hotspots. onClick serves
     * every item's hotspots.
     */
    class HubRelatedViewModel(
        val item: HubRelated,
        val onClick: ((Link) -> Unit)?
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.HUB_RELATED.ordinal
        )

    private inner class HubRelatedViewHolder(viewBinding: HubRelatedBinding) :
        RecyclerViewViewHolder<HubRelatedBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) = bindHubRelated(model as HubRelatedViewModel)

        /**
         * The same width and height set the image ratio twice: as a plain number on the layout
         * params, for example 4/3 as "1.3333334", and as "H,width:height" through bindHotspots,
         * which also places the item's markers.
         */
        private fun bindRelatedItem(
            itemBinding: HubRelatedItemBinding,
            item: HubRelated.HubRelatedItem,
            viewModel: HubRelatedViewModel,
            imageSrc: String,
            width: Float,
            height: Float
        ) {
            val lp = itemBinding.ivValleVanHubRelatedItem.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "${width / height}"
            itemBinding.ivValleVanHubRelatedItem.layoutParams = lp
            itemBinding.ivValleVanHubRelatedItem.loadImage(
                ImageURIBuilder.fromString(imageSrc)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
                this
            )
            bindHotspots(
                item.image?.links,
                itemBinding.clValleVanHubRelatedItem,
                itemBinding.ivValleVanHubRelatedItem,
                "H,$width:$height",
                viewModel.onClick
            )
        }

        /**
         * The item views are cleared and inflated again on every bind, so no state carries over
         * between binds.
         */
        private fun bindHubRelated(viewModel: HubRelatedViewModel) {
            viewBinding.headlineText.text =
                viewModel.item.headlineHtml?.htmlStripped()
                    ?.let { context.getString(R.string.content_label_template, it) }
            viewBinding.itemsContainer.removeAllViews()
            viewModel.item.items.forEach { item ->
                val itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewBinding.root.context),
                    R.layout.view_content_story_hub_related_item,
                    viewBinding.itemsContainer,
                    false
                ) as HubRelatedItemBinding
                // The image, its ratio and its hotspots are bound only when the source, wid and
                // hei are all present. The texts are always set. A non-numeric size throws.
                val imageSrc = item.image?.source
                val width = item.image?.parameters?.get("wid")
                    ?.toFloat()
                val height = item.image?.parameters?.get("hei")
                    ?.toFloat()
                safeLet(imageSrc, width, height) { imageSrc, width, height ->
                    bindRelatedItem(itemBinding, item, viewModel, imageSrc, width, height)
                }
                itemBinding.headlineText.text = item.headlineHtml?.htmlStripped()
                itemBinding.bodyText.text =
                    item.bodyHtml?.htmlStripped()?.let { context.getString(R.string.content_body_template, it) }
                viewBinding.itemsContainer.addView(itemBinding.root)
            }
        }
    }

    /**
     * currentPage stores the raw pager position, exactly as in the hub editorial section.
     */
    class HubTextSectionViewModel(
        val item: HubTextSection,
        val onClick: ((Link) -> Unit)? = null,
        var currentPage: Int = 0
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.HUB_TEXT_SECTION.ordinal
        )

    private inner class HubTextSectionViewHolder(viewBinding: HubTextSectionBinding) :
        RecyclerViewViewHolder<HubTextSectionBinding, RecyclerViewViewModel>(viewBinding) {

        /**
         * Uses the default items per page.
         */
        private val pagerAdapter = HotspotImagePagerAdapter()
        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors the hub editorial listener: the raw position is stored, and the counter
            // highlight uses the position mapped by getRealPosition.
            override fun onPageSelected(position: Int) {
                (viewModel as HubTextSectionViewModel?)?.currentPage = position
                this@HubTextSectionViewHolder.updatePageCounter(
                    viewBinding.llValleVanHubTextSectionPagecounterContainer,
                    pagerAdapter.getRealPosition(position)
                )
            }
        }

        /**
         * Same highlighting rule as the hub editorial counters, with the selected index passed in
         * already mapped.
         */
        private fun updatePageCounter(layout: LinearLayout, selectedPosition: Int) {
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val pageCounter = DataBindingUtil.getBinding<DividerTextBinding>(layout.getChildAt(i))
                pageCounter?.let {
                    if (i == selectedPosition) {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounter.divider.visibility = View.VISIBLE
                    } else {
                        pageCounter.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounter.divider.visibility = View.INVISIBLE
                    }
                }
            }
        }

        private fun onPageCounterClick(view: View) {
            viewBinding.vpValleVanHubTextSection.setCurrentItem(view.tag.toString().toInt(), true)
        }

        override fun onBind(model: RecyclerViewViewModel) = bindHubTextSection(model as HubTextSectionViewModel)

        /**
         * The order matches the hub editorial bind: texts, counters, items, listener reattached,
         * adapter attached at currentPage, then the click callback.
         */
        private fun bindHubTextSection(viewModel: HubTextSectionViewModel) {
            viewBinding.headlineText.text =
                viewModel.item.headlineHtml?.htmlStripped()
                    ?.let { context.getString(R.string.content_label_template, it) }
            viewBinding.sublineText.text = viewModel.item.sublineHtml?.htmlStripped()
            viewBinding.bodyText.text =
                viewModel.item.bodyHtml?.htmlStripped()?.let { context.getString(R.string.content_body_template, it) }

            // One counter per image, labelled with two digits and tagged with its zero-based
            // index. The initial highlight reads the pager's currentItem before the adapter is
            // reattached.
            viewBinding.llValleVanHubTextSectionPagecounterContainer.removeAllViews()
            (1..viewModel.item.images.size)
                .forEach {
                    val pageCounterView = DataBindingUtil.inflate(
                        LayoutInflater.from(viewBinding.root.context),
                        R.layout.view_content_story_page_counter_item,
                        viewBinding.llValleVanHubTextSectionPagecounterContainer,
                        false
                    ) as DividerTextBinding
                    if (it < 10) {
                        pageCounterView.labelText.text = "0$it"
                    } else {
                        pageCounterView.labelText.text = it.toString()
                    }
                    if (it == viewBinding.vpValleVanHubTextSection.currentItem + 1) {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                        pageCounterView.divider.visibility = View.VISIBLE
                    } else {
                        pageCounterView.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_gray))
                        pageCounterView.divider.visibility = View.INVISIBLE
                    }
                    pageCounterView.root.tag = it - 1
                    pageCounterView.root.setOnClickListener { view ->
                        onPageCounterClick(view)
                    }
                    viewBinding.llValleVanHubTextSectionPagecounterContainer.addView(pageCounterView.root)
                }

            pagerAdapter.items = viewModel.item.images
            viewBinding.vpValleVanHubTextSection.removeOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanHubTextSection.addOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanHubTextSection.attachAdapter(pagerAdapter, viewModel.currentPage)
            pagerAdapter.setOnItemClick(viewModel.onClick)
        }
    }

    /**
     * currentPage keeps the teaser pager position across recycling.
     */
    class TeaserImageViewModel(
        val item: TeaserImage,
        val onClick: ((Link) -> Unit)? = null,
        var currentPage: Int = 0
    ) :
        RecyclerViewViewModel(
            item.sectionId.toString(),
            ValleVanItemType.TEASER_IMAGE.ordinal
        )

    private inner class TeaserImageViewHolder(viewBinding: TeaserPagerBinding, private val parent: ViewGroup) :
        RecyclerViewViewHolder<TeaserPagerBinding, RecyclerViewViewModel>(viewBinding) {
        /**
         * Inflated once with no parent and never added to the layout. It serves only as a template
         * for measuring how tall headline and body texts wrap at a given width.
         */
        private val teaserBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_content_story_teaser_image_page_item,
            null,
            false
        ) as TeaserImageItemBinding
        /**
         * Gets its items and click callback on each bind.
         */
        private val itemClickAdapter = TeaserImagePagerAdapter()
        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the page is stored. This section has no page counter.
            override fun onPageSelected(position: Int) {
                (viewModel as TeaserImageViewModel?)?.currentPage = position
            }
        }

        override fun onBind(model: RecyclerViewViewModel) = bindTeaserImage(model as TeaserImageViewModel)

        /**
         * Sizes the pager before it gets its pages. Every image is measured so that one fixed
         * height and width fit the tallest and widest page. Before the parent has been measured,
         * its width is 0 and so is the available width.
         */
        private fun bindTeaserImage(viewModel: TeaserImageViewModel) {

            val leftMargin = (viewBinding.root.layoutParams as RecyclerView.LayoutParams).leftMargin
            val rightMargin =
                (viewBinding.root.layoutParams as RecyclerView.LayoutParams).rightMargin
            // The room left for a page is the parent's measured width minus this row's left and
            // right margins.
            val totalWidthWithoutMargin = parent.measuredWidth - leftMargin - rightMargin

            var biggestHeadlineHeight = 0
            var biggestBodyHeight = 0
            var biggestMinRatioHeight = 0f
            var biggestAvailableWidth = 0f
            // All images are measured here, including those without a source that are filtered out
            // before the adapter gets them.
            viewModel.item.images.forEach {
                //Converting to px
                val width = it.parameters?.get("wid")?.toFloatOrNull() ?: 0f
                val widthInPx =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        width,
                        context.resources.displayMetrics
                    )
                val height = it.parameters?.get("hei")?.toFloatOrNull() ?: 0f
                val heightInPx: Float =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        height,
                        context.resources.displayMetrics
                    )

                //item width is the image width divided by 1.5, limited to the available width
                var itemWidth = widthInPx / 1.5f
                val availableWidth = totalWidthWithoutMargin.toFloat()
                // Example at density 2: wid 600 and hei 400 become 1200 by 800 px, so itemWidth is
                // 800. If 700 px are available, the width is capped at 700 and the height is
                // scaled to 800 / (1200 / 700), about 467. If 1000 px are available, the width
                // stays 800 and the height becomes 800 / 1.5, about 533.
                if (itemWidth > availableWidth) {
                    biggestAvailableWidth = maxOf(biggestAvailableWidth, availableWidth)
                    biggestMinRatioHeight =
                        maxOf(biggestMinRatioHeight, heightInPx / (widthInPx / availableWidth))
                    itemWidth = availableWidth
                } else {
                    biggestAvailableWidth = maxOf(biggestAvailableWidth, itemWidth)
                    biggestMinRatioHeight = maxOf(biggestMinRatioHeight, heightInPx / 1.5f)
                }

                //get biggest size elements
                it.headlineHtml?.htmlStripped()?.let { headline ->
                    if (headline.isNotEmpty()) {
                        teaserBinding.tvValleVanTeaserImageTitle.text = headline
                        teaserBinding.tvValleVanTeaserImageTitle.measure(View.MeasureSpec.makeMeasureSpec(itemWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        val headlineHeight = teaserBinding.tvValleVanTeaserImageTitle.measuredHeight
                        biggestHeadlineHeight = biggestHeadlineHeight.coerceAtLeast(headlineHeight)

                    }
                }
                // Body texts are measured the same way, separately from headlines, so the reserved
                // height is the tallest headline plus the tallest body, even if they belong to
                // different pages.
                it.bodyHtml?.htmlStripped()?.let { body ->
                    if (body.isNotEmpty()) {
                        teaserBinding.tvValleVanTeaserImageText.text = body
                        teaserBinding.tvValleVanTeaserImageText.measure(View.MeasureSpec.makeMeasureSpec(itemWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        val bodyHeight = teaserBinding.tvValleVanTeaserImageText.measuredHeight
                        biggestBodyHeight = biggestBodyHeight.coerceAtLeast(bodyHeight)
                    }
                }

            }

            // The indicator container gets the tallest image height plus the tallest headline and
            // body heights, so every page fits without resizing when swiping.
            val dotContainerLP = viewBinding.arrowIndicator.layoutParams
            dotContainerLP.height =
                biggestMinRatioHeight.toInt() + biggestHeadlineHeight + biggestBodyHeight

            viewBinding.arrowIndicator.layoutParams = dotContainerLP
            // The pager takes the same height and the widest page width. Assigning the params back
            // requests a new layout.
            val viewPagerLP = viewBinding.vpValleVanTeaserImages.layoutParams
            viewPagerLP.height = dotContainerLP.height
            viewPagerLP.width = biggestAvailableWidth.toInt()
            viewBinding.vpValleVanTeaserImages.layoutParams = viewPagerLP

            // Only images with a non-blank source become pages, so the page count can be lower
            // than the number of images measured above.
            val images =
                (viewModel.item.images.filter { it.source.isNullOrBlank().not() })

            itemClickAdapter.items = images

            // Removing the single listener before adding it keeps one registration across rebinds.
            viewBinding.vpValleVanTeaserImages.removeOnPageChangeListener(pageChangeListener)
            viewBinding.vpValleVanTeaserImages.addOnPageChangeListener(pageChangeListener)

            // The adapter is attached with the stored page, and the click callback is set
            // afterwards on the same adapter instance.
            viewBinding.vpValleVanTeaserImages.attachAdapter(itemClickAdapter, viewModel.currentPage)
            itemClickAdapter.onItemClick = viewModel.onClick
        }
    }
}
