/*
 * Binds one product tile in a list: name, prices, size hint, colour count, wishlist and cart
 * buttons, flags, and a swipeable image pager. onBind first detaches what an earlier bind
 * attached. It then fills the static views and registers observers on the view model's LiveData
 * for sizes, wishlist state and loading state. The pager's image order depends on the app
 * configuration: images matching configured perspectives for the product group and the user's
 * gender move to the front, and each group is ordered by ImageOrderComparator. ImagePagerAdapter
 * shows one image per page in grid mode and two side by side otherwise, and PageChangeListener
 * reports swipes back to the view model.
 */
package app.productlist2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.model.Gender
import app.tracking.AnalyticsTracker
import app.tracking.searchProductBundle as toAnalyticsItem
import app.ui.binding.ViewProductListProductBinding as CategoryItemBinding
import app.ui.binding.ImageGridBindingBase
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.settings.Gender as UserGender
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductLine
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData
import ui.viewholder.LifecycleViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.CareLabelResources
import product.display.FlexTagScreen
import product.display.PriceFormatter
import product.display.ProductFlags
import androidx.core.content.ContextCompat
import ui.pager.LoadingState
import view.helpers.loadImage
import androidx.core.content.res.ResourcesCompat as FontLoader
import kotlin.math.roundToInt

class ProductTileViewHolder(viewBinding: CategoryItemBinding) : LifecycleViewHolder<CategoryItemBinding>(viewBinding) {

    /**
     * Can run several times on the same holder with different models; every listener and observer
     * attached below works on the model passed in this call.
     */
    override fun onBind(model: RecyclerViewViewModel) { val viewModel = model as SearchProductViewModel
        // Remove all Observers
        viewBinding.vpProductImages.clearOnPageChangeListeners()
        // The holder is the lifecycle owner here, so without this a recycled holder would keep
        // reacting to the previous product's LiveData; page change listeners are cleared too
        // because showImages adds a new one on every call.
        viewModel.filteredSizes.removeObservers(this)
        viewModel.wishlistState.removeObservers(this)
        viewModel.loadingState.removeObservers(this)

//      Assign Buttons
        viewBinding.root.setOnClickListener {
            // Same tracking and dismiss as a tap on a pager page in ImagePagerAdapter; the
            // category id is sent as both list id and list name.
            AnalyticsTracker.ECommerceEvents.trackSelectItem(
                    pageCategory = PageType.PLP,
                    listId = viewModel.product.primaryCategoryId,
                    listName = viewModel.product.primaryCategoryId,
                    items = listOf(viewModel.product.toAnalyticsItem())
            )
            // onDismiss is optional and skipped when null.
            viewModel.onDismiss?.invoke()
        }

        when {
            // A members-only product the user cannot add to the cart gets the lock icon, every
            // other case gets the cart icon, both tinted with the primary colour; the same
            // condition is passed to onSizeSelected when the icon is tapped.
            viewModel.product.membersOnly == true && !viewModel.canAddToCart -> {
                viewBinding.ivAddToCart.setImageResource(R.drawable.lock)
                viewBinding.ivAddToCart.setColorFilter(ContextCompat.getColor(context, R.color.primary))
            }
            else -> {
                viewBinding.ivAddToCart.setImageResource(R.drawable.add_to_cart)
                viewBinding.ivAddToCart.setColorFilter(ContextCompat.getColor(context, R.color.primary))
            }
        }
        // One LoadingState per bind, used by every showImages call below.
        val loadingState = LoadingState()

        viewBinding.tvProductName.text = viewModel.product.name
        // The price text depends on canAddToCart as well as on the product.
        viewBinding.tvProductPrice.text = with(PriceFormatter) { viewModel.product.buildSearchPriceText(context, viewModel.canAddToCart) }

        // Setting the content description
        val referenceText = viewBinding.tvProductPrice.text
        // Derived from the text already shown, so it must run after tvProductPrice.text is
        // assigned.
        val contentDescriptionText = with(PriceFormatter) { referenceText.swapWordOrder(context) }
        viewBinding.tvProductPrice.contentDescription = contentDescriptionText

        val strikeThroughPrice = with(PriceFormatter) { viewModel.product.buildSearchReferencePriceText(context) }
        viewBinding.tvProductPriceReference.text = strikeThroughPrice
        // The reference price and unit price rows are hidden whenever the formatter returns null
        // for them.
        viewBinding.tvProductPriceReference.setGone(strikeThroughPrice == null)

        val comparePrice = with(PriceFormatter) { viewModel.product.formatSearchComparePrice() }
        viewBinding.tvUnitPrice.text = comparePrice
        viewBinding.tvUnitPrice.setGone(comparePrice == null)

        viewModel.filteredSizes.observe { resource ->
            if (resource?.status == DataResource.Status.SUCCESS) {
                // Only a SUCCESS result with at least one size shows the row, as the fit label
                // followed by the first size's name; any other status, or a null resource, hides
                // it.
                viewBinding.tvSizeRecommendation.setGone(resource.data?.firstOrNull() == null)
                viewBinding.tvSizeRecommendation.text = "${context.getString(R.string.product_tile_fit)} ${resource.data?.firstOrNull()
                        ?.name}"
            } else {
                viewBinding.tvSizeRecommendation.setGone(true)
            }
        }
        // Assigned only after the filteredSizes observer is attached, with the product's variant
        // id as the filter text.
        viewModel.filterText.value = viewModel.product.variantId

        // The count leaves out one variation group: 3 groups give 2 and the plural string, 2
        // groups give 1 and the singular string, and 0 or 1 group hides the label.
        val imageCount = viewModel.product.variationGroups.size - 1
        if (imageCount <= 0) {
            viewBinding.tvMoreColors.visibility = View.GONE
        } else {
            viewBinding.tvMoreColors.visibility = View.VISIBLE
            if (imageCount == 1) {
                viewBinding.tvMoreColors.text = context.getString(R.string.plus_one_more_color_ayi, imageCount)
            } else {
                viewBinding.tvMoreColors.text = context.getString(R.string.plus_n_more_colors_ayi, imageCount)
            }
        }

        // ViewPager keeps two pages on each side of the current one created, so nearby images
        // exist before they are swiped to.
        viewBinding.vpProductImages.offscreenPageLimit = 2
        // We want the grid to be in 2:3 and the normal list in 4:3
        val root = viewBinding.root
        if (root is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)
            // With the "H," prefix the height follows the width: a 300 px wide frame gets 450 px
            // in grid mode (2:3) and 225 px otherwise (4:3). Frame and pager get the same ratio,
            // and nothing changes when the root is not a ConstraintLayout.
            val ratio = if (viewModel.grid) "H,2:3" else "H,4:3"
            constraintSet.setDimensionRatio(viewBinding.productImageFrame.id, ratio)
            constraintSet.setDimensionRatio(viewBinding.vpProductImages.id, ratio)
            constraintSet.applyTo(root)
        }

        // The given images, in order, as the pager's pages.
        fun showImages(images: List<String>) {
            // Each call replaces the adapter with a fresh one, wrapping every URL as a
            // ProductImage with the ImageURIBuilder.Size.PLPHQ size value.
            viewBinding.vpProductImages.adapter = ImagePagerAdapter(
                    images.map { productUrl ->
                        ProductImage(
                                productUrl,
                                ImageURIBuilder.Size.PLPHQ.value,
                                ""
                        )
                    }, viewModel
            )
            viewBinding.vpProductImages.addOnPageChangeListener(PageChangeListener(viewModel))
            // Runs only once the adapter and page listener are in place.
            loadingState.showContent(viewBinding.loadingView, viewBinding.vpProductImages)
        }

        // The pager is filled on a success result; a failed load shows the product's own images.
        RepositoryLocator.configRepository.getAppConfiguration().loadInBackground().observe { configResource ->
            configResource?.let {
                // run receives the configuration data, which may be null; a null configuration or
                // missing humanizedImages leaves both lists empty, so the product images are shown
                // in plain sorted order.
                it.withData(
                        run = {
                            val images = ArrayList<HumanizedImageItem>()
                            val humanizedMen =
                                    it?.humanizedImages?.men?.filter { image -> image.mpg == viewModel.product.mainProductGroup }
                                            ?: emptyList()
                            val humanizedWoman =
                                    it?.humanizedImages?.woman?.filter { image -> image.mpg == viewModel.product.mainProductGroup }
                                            ?: emptyList()

                            when (RepositoryLocator.settingsRepository.getGender()) {
                                // Entries are first matched by mpg against the product's
                                // mainProductGroup; male users get the men's entries, female users
                                // the women's, and any other setting both, men first.
                                UserGender.MALE -> {
                                    images.addAll(humanizedMen)
                                }
                                UserGender.FEMALE -> {
                                    images.addAll(humanizedWoman)
                                }
                                else -> {
                                    images.addAll(humanizedMen)
                                    images.addAll(humanizedWoman)
                                }
                            }

                            if (!images.isEmpty()) {
                                //new image sorting logic
                                val humanizedMainViews = ArrayList<String>().let {
                                    // An image is a main view when its URL contains the
                                    // perspective of any collected entry; entries without a
                                    // perspective never match.
                                    viewModel.product.images.forEach { imageUrl ->
                                        if (images.any { image -> image.perspective?.let { imageUrl.contains(it) } == true }) {
                                            it.add(imageUrl)
                                        }

                                    }
                                    // let returns the sorted copy, so humanizedMainViews holds the
                                    // sorted list, not the ArrayList filled above.
                                    it.sortByOrder()
                                }
                                // Second views are images whose URL contains any entry's
                                // secondPerspective and that are not already main views, so no
                                // image lands in both groups.
                                val humanizedSecondViews = ArrayList<String>().let {
                                    viewModel.product.images.forEach { imageUrl ->
                                        if (images.firstOrNull { image -> image.secondPerspective?.let { imageUrl.contains(it) } == true } != null) {
                                            if (!humanizedMainViews.contains(imageUrl)) {
                                                it.add(imageUrl)
                                            }
                                        }

                                    }
                                    it.sortByOrder()
                                }
                                // Collects every image in neither earlier group. Example: images
                                // a_front, b_back and c_detail, with perspective front and
                                // secondPerspective back, give [a_front], [b_back] and [c_detail],
                                // shown in that order.
                                val everythingElse = ArrayList<String>().let {
                                    viewModel.product.images.forEach { imageUrl ->
                                        if (!humanizedMainViews.contains(imageUrl) && !humanizedSecondViews.contains(imageUrl)) {
                                            it.add(imageUrl)
                                        }
                                    }
                                    it.sortByOrder()
                                }
                                // Groups are concatenated in order and each was sorted on its own,
                                // so a numbered image of a later group still follows every image
                                // of an earlier one.
                                val finalImages = ArrayList<String>().let anonymous@{
                                    it.addAll(humanizedMainViews)
                                    it.addAll(humanizedSecondViews)
                                    it.addAll(everythingElse)
                                    return@anonymous it
                                }
                                showImages(finalImages)

                            } else {
                                //default behaviour
                                showImages(viewModel.product.images.sortByOrder())
                            }
                        },
                        noData = { state, _ ->
                            if (state == DataResource.Status.ERROR) {
                                // Only ERROR falls back to the product's images; other no-data
                                // states do not call showImages, so the pager is left as it is
                                // until a later emission.
                                showImages(viewModel.product.images.sortByOrder())
                            }
                        }
                )
            }
        }

        // Both observers were removed at the start of onBind, so only this model's state drives
        // the wishlist icon and button.
        viewModel.wishlistState.observe { resource ->
            updateFavoriteIcon(resource)
        }
        viewModel.loadingState.observe { loading ->
            updateButtonState(loading)
        }

        viewBinding.ivWishlist.setOnClickListener {
            // The icon and enabled state are not changed here; in this class they change only
            // through the two observers above.
            viewModel.toggleWishlist(context)
        }

        viewBinding.ivAddToCart.setOnClickListener {
            // Passes true exactly in the lock icon case above: members-only and not addable to the
            // cart.
            viewModel.onSizeSelected?.invoke(viewModel.product.membersOnly == true && !viewModel.canAddToCart)
        }
        // toMutableList makes a new list, so adding a flag below leaves the product's own list
        // unchanged; a null list starts empty.
        val flags = viewModel.product.specialFlags?.toMutableList() ?: mutableListOf()

        // The private sale flag is added only when the product is private-sale discounted and the
        // user can add it to the cart.
        if (viewModel.product.privateSaleDiscounted == true && viewModel.canAddToCart) {
            flags.add("vipsaleFlag")
        }
        // salePrice is passed as comparePrice and privateSalePrice as salePrice, and
        // useComparePrice follows canAddToCart.
        ProductFlags.bindFlags(
                screen = FlexTagScreen.PLP,
                flexboxLayout = viewBinding.flexProductTags,
                view = viewBinding.badgeView,
                flagNames = flags,
                listPrice = viewModel.product.listPrice,
                comparePrice = viewModel.product.salePrice,
                salePrice = viewModel.product.privateSalePrice,
                useComparePrice = viewModel.canAddToCart,
                variant = null,
                membersOnly = viewModel.product.membersOnly == true,
                isPersonalized = viewModel.product.isPatchPersonalizationProduct()
        )
    }

    private fun updateFavoriteIcon(resource: DataResource<Boolean>?) {
        // A null resource or null data counts as not on the wishlist.
        val isFavorite = resource?.data ?: false
        viewBinding.ivWishlist.setImageResource(if (isFavorite) R.drawable.remove_wishlist else R.drawable.add_to_wishlist_icon)
    }

    private fun updateButtonState(resource: Boolean?) {
        // While loading, the wishlist button is disabled and dimmed to 60 % opacity; null counts
        // as not loading.
        val isFavoriteLoading = resource ?: false
        viewBinding.ivWishlist.isEnabled = !isFavoriteLoading
        viewBinding.ivWishlist.alpha = if (isFavoriteLoading) 0.6f else 1.0f
    }

    private fun List<String>.sortByOrder(): List<String> {
        // The list is handed to the comparator as the fallback order, so names without a numeric
        // prefix keep their relative input positions.
        return this.sortedWith(ImageOrderComparator(this))
    }

    // Images with a numeric name part come first by that number, the others follow in their list order
    class ImageOrderComparator(private val order: List<String>) : Comparator<String> {
        /**
         * A name's key is the part before its first underscore when that part is all digits,
         * otherwise, or when parsing throws, its index in order plus 10 000. For order [3_a,
         * front, 1_b] the keys are 3, 10 001 and 1, so the sort gives 1_b, 3_a, front. Numeric
         * prefixes of 10 000 and up fall among the fallback keys.
         */
        override fun compare(o1: String, o2: String): Int {
            val s1PV = try {
                val s1SPO = o1.split("_").firstOrNull()
                if (s1SPO != null && s1SPO.matches("^[0-9]*$".toRegex())) {
                    Integer.parseInt(s1SPO)
                } else {
                    order.indexOf(o1) + 10_000
                }
            } catch (e: Exception) {
                order.indexOf(o1) + 10_000
            }
            val s2PV = try {
                val s2SPO = o2.split("_").firstOrNull()
                if (s2SPO != null && s2SPO.matches("^[0-9]*$".toRegex())) {
                    Integer.parseInt(s2SPO)
                } else {
                    order.indexOf(o2) + 10_000
                }
            } catch (e: Exception) {
                order.indexOf(o2) + 10_000
            }
            // Equal keys compare as 0, and sortedWith is stable, so ties keep their input order.
            return compareValues(s1PV, s2PV)
        }
    }

    /**
     * The view model is read for grid mode, product data and the click handling on every page.
     */
    class ImagePagerAdapter(private val items: List<ProductImage>, private val viewModel: SearchProductViewModel) : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            // The two-per-page mode needs half as many pages, rounded: 5 images give 2.5, rounded
            // to 3 pages, and 4 images give 2.
            return if (viewModel.grid) items.size else (items.size / 2.0).roundToInt()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent, then added to the container below; the returned root view
            // is the page key that isViewFromObject compares by equality.
            val binding: ImageGridBindingBase = DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.view_product_list_image_page, null, false)
            if (viewModel.grid) {
                // Each URL is rebuilt with its own size value, a grey background and the current
                // mandator's brand code.
                val uri = ImageURIBuilder.fromString(items[position].url)
                        ?.withSizeValue(items[position].size)
                        ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                        ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
                binding.simpleDraweeView3.loadImage(uri, this)
            } else {
                // Page n shows image 2n on the left and 2n+1 on the right; on the last page of an
                // odd count, such as page 2 of 5 images, index 5 is past the end and the right
                // slot is not loaded.
                var imagePosition = position * 2
                val leftUri = ImageURIBuilder.fromString(items[imagePosition].url)
                        ?.withSizeValue(items[imagePosition].size)
                        ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                        ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
                binding.simpleDraweeView.loadImage(leftUri, this)

                imagePosition++
                if (imagePosition < items.size) {
                    val rightUri = ImageURIBuilder.fromString(items[imagePosition].url)
                            ?.withSizeValue(items[imagePosition].size)
                            ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                            ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
                    binding.simpleDraweeView2.loadImage(
                            rightUri,
                            this
                    )
                }
            }

            // A tap on a page triggers the same selection tracking and dismiss as the tile root's
            // click listener.
            binding.constraintLayout.setOnClickListener {
                AnalyticsTracker.ECommerceEvents.trackSelectItem(
                        pageCategory = PageType.PLP,
                        listId = viewModel.product.primaryCategoryId,
                        listName = viewModel.product.primaryCategoryId,
                        items = listOf(viewModel.product.toAnalyticsItem())
                )
                viewModel.onDismiss?.invoke()
            }
            binding.textView.text = viewModel.product.brand
            // For the compared ProductBrand value, a female user sees silver on unisex products
            // and pinkColor otherwise, and every other user gets the product line colour. Other
            // brands also get the line colour, with a different default line when productLine is
            // null.
            if (viewModel.product.brand == ProductBrand.BOSS.toString()) {
                if (RepositoryLocator.settingsRepository.getGender() == UserGender.FEMALE) {
                    if (viewModel.product.gender == Gender.UNISEX) {
                        binding.textView.setTextColor(
                                FontLoader.getColor(
                                        binding.root.context.resources,
                                        R.color.silver, null
                                )
                        )
                    } else {
                        binding.textView.setTextColor(
                                FontLoader.getColor(
                                        binding.root.context.resources,
                                        R.color.pinkColor, null
                                )
                        )
                    }
                } else {
                    binding.textView.setTextColor(
                            FontLoader.getColor(
                                    binding.root.context.resources,
                                    CareLabelResources.lineColor(viewModel.product.productLine ?: ProductLine.Black), null
                            )
                    )
                }
            } else {
                binding.textView.setTextColor(
                        FontLoader.getColor(
                                binding.root.context.resources,
                                CareLabelResources.lineColor(viewModel.product.productLine
                                        ?: ProductLine.HUGORed),
                                null
                        )
                )
            }
            // The page must be added to the container here because destroyItem removes it by the
            // same view.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

    }

    class PageChangeListener(private val viewModel: SearchProductViewModel) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Each selected page increments quantity and stores its position before the swipe is
            // tracked; selectedSize falls back to "plp" when it is null.
            viewModel.quantity++
            viewModel.selectedIndex = position
            AnalyticsTracker.ListingEvents.trackImageSwipe(
                    viewModel.product.variantId,
                    viewModel.selectedSize ?: "plp"
            )
        }
    }
}
