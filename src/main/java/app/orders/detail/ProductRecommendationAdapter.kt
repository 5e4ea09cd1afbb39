/*
 * Binds a list of product recommendation tiles and an action tile to list rows. Product tiles show
 * the title, prices, flags and wishlist state, plus a size recommendation that starts loading when
 * the product id is written to the view model. App configuration is loaded in the background for
 * each bind. Its humanized-image entries for the user's gender and the product's main group decide
 * which variant images move to the front of an image pager. The pager shows one image per page or
 * two per page, depending on the tile's column mode. The view model toggles wishlist membership,
 * then shows an error dialog or sends analytics depending on the result.
 */
package app.orders.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.tracking.productListBundles
import app.tracking.listItemParams
import app.tracking.productListParams
import app.tracking.AnalyticsTracker.ECommerceEvents as AnalyticsTracker
import app.ui.binding.ActionBinding
import app.ui.binding.ProductListTileBinding as CategoryItemBinding
import app.ui.binding.ImageGridBindingBase
import app.util5.filterLatest
import analytics2.Analytics
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductVariant
import product.display.FlexTagScreen
import product.display.PriceFormatter
import product.display.ProductFlags
import ui.pager.LoadingState
import ui.viewholder.LifecycleViewHolder
import view.helpers.loadImage
import java.util.Locale
import kotlin.math.roundToInt

class ProductRecommendationAdapter() : RecyclerViewAdapter() {

    /**
     * Maps view type 0 to a product tile and 1 to the action button; the view models below pass 0
     * and 1 as their second base-constructor argument. Any other type throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToParent is false because the RecyclerView attaches holder views itself.
            0 -> ProductViewHolder(DataBindingUtil.inflate(inflater, R.layout.view_product_list_product, parent, false))
            1 -> {
                ActionViewHolder(
                        DataBindingUtil.inflate<ActionBinding>(
                                inflater,
                                app.R.layout.view_order_button_more,
                                parent,
                                false
                        )
                )
            }
            else -> throw IllegalStateException("Unknown View Type")
        }
    }


    /**
     * Holder for the action button; the whole root view is clickable and forwards to the model's
     * callback.
     */
    private class ActionViewHolder(viewBinding: ActionBinding) : RecyclerViewViewHolder<ActionBinding, RecyclerViewViewModel>(viewBinding) {
        private fun handleClick(viewModel: ActionViewModel, view: View) {
            viewModel.onClick.invoke()
        }

        /**
         * The cast throws ClassCastException if a model other than ActionViewModel reaches this
         * holder.
         */
        override fun onBind(model: RecyclerViewViewModel) {
            bindViewModel(model as ActionViewModel)
        }

        fun bindViewModel(viewModel: ActionViewModel) {

            super.onBind(viewModel)

            // The listener is replaced on every bind, so a recycled view always calls the callback
            // of the model bound last.
            viewBinding.root.setOnClickListener { handleClick(viewModel, it) }

        }
    }

    /**
     * Passes the fixed values "1" and 1 to the base class, so every instance carries the same
     * values.
     */
    class ActionViewModel(val onClick: (() -> Unit)) : RecyclerViewViewModel("1", 1)


    class ProductViewHolder(viewBinding: CategoryItemBinding) : LifecycleViewHolder<CategoryItemBinding>(viewBinding) {

        /**
         * One listener per holder; populateHumanizedImages removes it before adding it, so
         * repeated config emissions never register it twice on the pager.
         */
        private val pageChangeListener = PageChangeListener()

        private fun onProductClick(viewModel: ProductRecommendationAdapter.ProductRecommendationViewModel, view: View) {
            viewModel.itemClick?.invoke()
        }

        companion object {
            /**
             * Every fifth adapter position uses all columns: positions 0 to 3 give true, position
             * 4 gives (4+1)%5 == 0 and so false, and position 9 is false again.
             */
            fun isSingleColumn(position: Int) = (position + 1) % 5 != 0
            const val SPAN = 8

            enum class ColumnMode { SINGLE_COLUMN, ALL_COLUMNS }
        }

        /**
         * A null resource is ignored. The first lambda receives the configuration, and the second
         * receives a status and an error. Only the ERROR status still fills the pager, using a
         * null configuration.
         */
        private fun onConfigLoaded(holder: ProductRecommendationAdapter.ProductViewHolder, viewModel: ProductRecommendationAdapter.ProductRecommendationViewModel, productViewType: ColumnMode, loadingState: LoadingState, resource: DataResource<AppConfiguration>?) {
            resource?.withData(
                { populateHumanizedImages(holder, viewModel, productViewType, loadingState, it as AppConfiguration?) },
                { state, error ->
                    onConfigError(state, error)
                    // With a null configuration no keys match, so the pager shows the variant's
                    // images in their original order.
                    if (state == DataResource.Status.ERROR) populateHumanizedImages(holder, viewModel, productViewType, loadingState, null)
                }
            )
        }

        private fun populateHumanizedImages(holder: ProductRecommendationAdapter.ProductViewHolder, viewModel: ProductRecommendationAdapter.ProductRecommendationViewModel, productViewType: ColumnMode, loadingState: LoadingState, config: AppConfiguration?) {
            val binding = holder.viewBinding as CategoryItemBinding
            val productGroup = viewModel.recomendation.product.mainProductGroup
            // Keeps only entries whose mpg equals the product's main group; a null list gives an
            // empty result.
            fun humanizedImagesMatchingMatGroup(list: List<HumanizedImageItem>?) = list?.filter { it.mpg == productGroup } ?: emptyList()
            val conditionalImages = mutableListOf<HumanizedImageItem>()
            // MALE uses the men list and FEMALE the woman list; any other gender value collects
            // matching entries from both lists.
            when (RepositoryLocator.settingsRepository.getGender()) {
                Gender.MALE -> conditionalImages.addAll(humanizedImagesMatchingMatGroup(config?.humanizedImages?.men))
                Gender.FEMALE -> conditionalImages.addAll(humanizedImagesMatchingMatGroup(config?.humanizedImages?.woman))
                else -> {
                    conditionalImages.addAll(humanizedImagesMatchingMatGroup(config?.humanizedImages?.men))
                    conditionalImages.addAll(humanizedImagesMatchingMatGroup(config?.humanizedImages?.woman))
                }
            }
            // An image matches a key only when the key's secondPerspective is non-null and the
            // image url contains it; a null url never matches.
            fun ProductImage.isContainingKey(key: HumanizedImageItem) = key.secondPerspective.let { it != null && url?.contains(it) == true }
            when {
                conditionalImages.isNotEmpty() -> {
                    val originalImageList = viewModel.productVariant.images
                    val typeImages = originalImageList.filter { original -> conditionalImages.any { original.isContainingKey(it) } }
                    val humanizedImages = originalImageList.filter { original -> conditionalImages.any { original.isContainingKey(it) } && typeImages.none { it == original } }
                    val others = originalImageList.filter { image -> typeImages.none { it == image } && humanizedImages.none { it == image } }
                    // Matching images come first, then the rest, each in its original order. For
                    // images a, b, c, where only c's url contains a secondPerspective, the pager
                    // gets c, a, b.
                    val orderedImages = typeImages.toMutableList().apply {
                        addAll(humanizedImages)
                        addAll(others)
                    }
                    // A new pager adapter is created on each config emission, replacing the
                    // previous one.
                    binding.vpProductImages.adapter = ImagePagerAdapter(orderedImages, viewModel, productViewType)
                    binding.vpProductImages.removeOnPageChangeListener(pageChangeListener)
                    binding.vpProductImages.addOnPageChangeListener(pageChangeListener)
                    // Switches the tile from its loading view to the image pager.
                    loadingState.showContent(binding.loadingView, binding.vpProductImages)
                }

                else -> {
                    binding.vpProductImages.adapter = ImagePagerAdapter(viewModel.productVariant.images, viewModel, productViewType)
                    loadingState.showContent(binding.loadingView, binding.vpProductImages)
                }
            }
        }

        private fun onConfigError(state: DataResource.Status, error: DataResource.ResourceError?) {
        }

        /**
         * The selected icon appears only when the resource data is exactly true; a null resource,
         * null data or false shows the plain icon.
         */
        private fun updateFavoriteIcon(holder: ProductRecommendationAdapter.ProductViewHolder, resource: DataResource<Boolean>?) {
            val binding = holder.viewBinding as CategoryItemBinding
            val isFavorite = resource != null && resource.data == true
            val drawableResource =
                if (isFavorite) R.drawable.ic_wishlist_selected else R.drawable.ic_wishlist
            binding.ivWishlist.setImageResource(drawableResource)
        }

        /**
         * The holder's context is passed on so that the view model can show error dialogs.
         */
        private fun onFavoriteClick(viewModel: ProductRecommendationViewModel, holder: ProductRecommendationAdapter.ProductViewHolder, view: View) {
            viewModel.onFavoriteToggle(holder.context)
        }

        private fun onSecondaryClick(viewModel: ProductRecommendationViewModel, view: View) {
            viewModel.secondaryClick?.invoke()
        }

        /**
         * On SUCCESS the label is visible only when a first recommendation exists, and its text is
         * the label followed by that recommendation's name. Any other status, including a null
         * resource, hides it.
         */
        private fun onSizeRecommendation(viewModel: ProductRecommendationViewModel, holder: ProductRecommendationAdapter.ProductViewHolder, resource: DataResource<List<SizeRecommendation>>?) {
            val binding = holder.viewBinding as CategoryItemBinding

            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    binding.tvSizeRecommendation.setGone((resource?.data as List<SizeRecommendation>?)?.firstOrNull() == null)
                    binding.tvSizeRecommendation.text = "${holder.context.getString(R.string.size_recommendation_label)} ${(resource?.data as List<SizeRecommendation>?)?.firstOrNull()?.name}"
                }
                else -> {
                    binding.tvSizeRecommendation.setGone(true)
                }
            }
        }

        /**
         * Runs on every bind of a recycled holder, so each view and listener is set again for the
         * new model.
         */
        fun bindProduct(viewModel: ProductRecommendationViewModel) {
            val binding = viewBinding as CategoryItemBinding
            binding.root.setOnClickListener { onProductClick(viewModel, it) }
            // The column mode comes from the holder's current absolute position, so the same
            // product can render differently at another position.
            val productViewType =
                if (isSingleColumn(absoluteAdapterPosition)) ColumnMode.SINGLE_COLUMN
                else ColumnMode.ALL_COLUMNS
            // A fresh LoadingState per bind, handed to the config callback that later reveals the
            // pager.
            val loadingState = LoadingState()

            binding.tvProductName.text = viewModel.recomendation.product.title
            val priceText = with(PriceFormatter) { viewModel.recomendation.product.buildProductPriceText(context, viewModel.isVipSale) }
            binding.tvProductPrice.text = priceText
            // The content description uses the price text with its word order swapped by
            // PriceFormatter, not the visible text as is.
            binding.tvProductPrice.contentDescription = with(PriceFormatter) { priceText.swapWordOrder(context) }

            val referencePriceText = with(PriceFormatter) { viewModel.recomendation.product.buildReferencePriceText(context) }
            binding.tvProductPriceReference.text = referencePriceText
            // The reference and unit price views are hidden when the formatter returns null.
            binding.tvProductPriceReference.setGone(referencePriceText == null)

            // Build comparePerBaseUnit string
            val comparePerBaseUnitText = with(PriceFormatter) { viewModel.recomendation.product.formatComparePerUnit() }
            binding.tvUnitPrice.text = comparePerBaseUnitText
            binding.tvUnitPrice.setGone(comparePerBaseUnitText == null)

            when {
                productViewType == ColumnMode.SINGLE_COLUMN -> {
                    binding.vpProductImages.offscreenPageLimit = 2
                }
                else -> {
                    binding.vpProductImages.offscreenPageLimit = 2
                }
            }

            // Aspect ratios apply only when the root is a ConstraintLayout. "H," fixes the height
            // from the width: for a 200 px wide frame, 2:3 gives 300 px in single-column mode and
            // 4:3 gives 150 px otherwise.
            binding.root.let { root ->
                if (root is ConstraintLayout) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    val ratio = if (productViewType == ColumnMode.SINGLE_COLUMN) "H,2:3" else "H,4:3"

                    binding.root.getContext().let {
                        constraintSet.setDimensionRatio(binding.productImageFrame.id, ratio)
                        constraintSet.setDimensionRatio(binding.vpProductImages.id, ratio)
                        // Applies to both the image frame and the pager, so they keep the same
                        // shape.
                        constraintSet.applyTo(root)
                    }
                }
            }

            // Each configuration emission is passed to onConfigLoaded with this bind's column mode
            // and loading state.
            RepositoryLocator.configRepository.getAppConfiguration().loadInBackground().observe {
                onConfigLoaded(
                    this, viewModel, productViewType, loadingState, it
                )
            }

            // The view model's wishlist-state LiveData drives the wishlist icon.
            viewModel.sizeLiveData.observe { updateFavoriteIcon(this, it) }

            binding.ivWishlist.setOnClickListener { onFavoriteClick(viewModel, this, it) }
            binding.ivAddToCart.setOnClickListener { onSecondaryClick(viewModel, it) }

            // Counts variants besides the first one: 1 variant gives 0 and hides the label, 2 give
            // 1 and use single_offer, and 4 give 3 and use multiple_offers.
            val offersCount = viewModel.recomendation.product.variants.size - 1
            when {
                offersCount <= 0 -> binding.tvMoreColors.visibility = View.GONE
                offersCount == 1 -> binding.tvMoreColors.text = context.getString(R.string.single_offer, offersCount)
                else -> binding.tvMoreColors.text = context.getString(R.string.multiple_offers, offersCount)
            }

            // The observer is attached before the product id is written below, so the fetch it
            // triggers is delivered to this tile.
            viewModel.sizeOptions.observe { onSizeRecommendation(viewModel, this, it) }

            // Writing the id feeds sizeOptions, which passes it to the size fetch only when it
            // differs from the previous one.
            viewModel.productIdLiveData.value = viewModel.recomendation.product.productId

            // Flags come from the first variant and are copied to a mutable list. vipsaleFlag is
            // added only when that variant is privately discounted and the model is a VIP sale.
            val flags = (viewModel.recomendation.product.variants.firstOrNull()?.specialFlags
                    ?: emptyList()).toMutableList()
            if (viewModel.recomendation.product.variants.firstOrNull()?.privateSaleDiscounted == true && viewModel.isVipSale) {
                flags.add("vipsaleFlag")
            }
            // Price keys use the lower-cased country code, for example "de-list-prices" for
            // country DE. A value that is present but not a Double makes the cast throw.
            val countryCode = RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT)
            val listPrice = viewModel.recomendation.product.prices["$countryCode-list-prices"] as Double?
            val salePrice = viewModel.recomendation.product.prices["$countryCode-sale-prices"] as Double?
            val privateSalePrice = viewModel.recomendation.product.prices["$countryCode-private-sale-prices"] as Double?

            ProductFlags.bindFlags(
                    FlexTagScreen.PLP, binding.flexProductTags, binding.badgeView, flags, listPrice, salePrice, privateSalePrice, viewModel.isVipSale,
                    null, viewModel.productVariant.membersOnly == true, viewModel.recomendation.product.isPatchPersonalizationProduct()
            )

        }

        /**
         * The cast throws ClassCastException if this holder receives a model of another type.
         */
        override fun onBind(model: RecyclerViewViewModel) {
            bindProduct(model as ProductRecommendationViewModel)
        }

        /**
         * Every callback is a no-op; the listener only occupies the pager's listener slot.
         */
        private class PageChangeListener() : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // nothing to do
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // nothing to do
            }

            override fun onPageSelected(position: Int) {
                // nothing to do
            }
        }

        /**
         * Pages over images: one image per page in single-column mode, and two per page otherwise,
         * with image pairs (0,1), (2,3) and so on.
         */
        class ImagePagerAdapter(
                private val items: List<ProductImage>,
                private val viewModel: ProductRecommendationViewModel,
                private val productViewType: ColumnMode
        ) : PagerAdapter() {
            private fun onImageClick(view: View) {
                viewModel.itemClick?.invoke()
            }

            override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
                container.removeView(view as View)
            }

            override fun getCount(): Int {
                if (productViewType == ColumnMode.SINGLE_COLUMN) {
                    return items.size
                }
                // Rounds half up, so 5 images give 2.5 and then 3 pages, and 4 images give 2
                // pages.
                return (items.size / 2.0).roundToInt()
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val inflater = LayoutInflater.from(container.context)
                // Inflated without a parent; the root is added to the container below and returned
                // as the page key.
                val binding = DataBindingUtil.inflate<ImageGridBindingBase>(inflater, R.layout.view_product_list_image_page, null, false)

                if (productViewType == ColumnMode.SINGLE_COLUMN) {
                    binding.simpleDraweeView3.setGone(false)
                    val url = RepositoryLocator.settingsRepository.getMandator().getBrandCode()
                    // The image URI is built from the item's url, size and the mandator's brand
                    // code. If fromString returns null, a null URI is passed to loadImage.
                    val imageURI = ImageURIBuilder.ImageURIBuilderFactory.fromString(items[position].url)?.withSizeValue(
                            items[position].size
                    )?.build2(url)
                    binding.simpleDraweeView3.loadImage(imageURI, this)
                } else {
                    binding.simpleDraweeView3.setGone(true)
                    val countryServerConfig = RepositoryLocator.settingsRepository.getCountryServerConfig()
                    // Page p shows image 2p here and image 2p+1 in the second view.
                    val firstImage = ImageURIBuilder.ImageURIBuilderFactory.fromString(items[position * 2].url)?.withSizeValue(
                            items[position * 2].size
                    )?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
                    binding.simpleDraweeView.loadImage(firstImage, this)
                    // For page p this gives 2p+1. With 5 images, page 2 uses index 4 first, and
                    // index 5 fails the bounds check, so the second view is left unset.
                    val listIndex = ((position + 1) * 2) - 1
                    if (listIndex < items.size) {
                        val secondImage = ImageURIBuilder.ImageURIBuilderFactory.fromString(items[listIndex].url)?.withSizeValue(
                                items[listIndex].size
                        )?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
                        binding.simpleDraweeView2.loadImage(secondImage, this)
                    }
                }

                // A tap on an image page behaves like a tap on the tile.
                binding.constraintLayout.setOnClickListener { onImageClick(it) }
                binding.textView.text = viewModel.recomendation.product.brand.toString()
                container.addView(binding.root)

                // Returning the root view lets isViewFromObject match the page by equality with
                // the view.
                return binding.root
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }
        }
    }

    /**
     * Row model for a product tile. The constructor passes "0" and 0 to the base, the type that
     * onCreateViewHolder maps to ProductViewHolder.
     */
    class ProductRecommendationViewModel(
            val recomendation: Recommendation,
            val productVariant: ProductVariant,
            val isVipSale: Boolean,
            private val category: String?,
            private val subcategory: String?,
            val itemClick: (() -> Unit)?,
            val secondaryClick: (() -> Unit)?
    ) : RecyclerViewViewModel("0", 0) {

        /**
         * Wishlist state for the selected variant, requested once when the model is created. The
         * tile icon and onFavoriteToggle both read it.
         */
        val sizeLiveData = RepositoryLocator.wishlistRepository.isInWishlist(recomendation.selectedVariantId)

        val productIdLiveData = MutableLiveData<String?>()
        /**
         * Repeated identical ids are filtered out. Each new id switches to a size-recommendation
         * fetch with the first variant's sizes, and a null id is sent as an empty string.
         */
        val sizeOptions = productIdLiveData.filterLatest { previous, next -> next?.equals(previous) != true }
                .switchMap { RepositoryLocator.obbeRaRepository.fetchSizeRecommendations(it ?: "", recomendation.product.variants.firstOrNull()?.sizes ?: emptyList()) }

        /**
         * Does nothing while the wishlist state has no data. If the state is true, the item is
         * removed, otherwise it is added.
         */
        fun onFavoriteToggle(context: Context) {
            (sizeLiveData.value?.data as Boolean?)?.let {
                val isRemoval = it
                val liveData = if (it) {
                    RepositoryLocator.wishlistRepository.removeFromWishlist(
                            recomendation.selectedVariantId
                    )
                } else {
                    RepositoryLocator.wishlistRepository.addToWishlist(recomendation.selectedVariantId)
                }
                liveData.doBeforeNext {
                    // Results of additions are always handled, but removals are handled only when
                    // they fail, so a successful removal shows and tracks nothing.
                    if (!isRemoval || it?.status == DataResource.Status.ERROR) onAddToCartResult(context, this, it)
                }.loadInBackground()
            }
        }

        /**
         * ERROR shows an API error dialog, and SUCCESS sends both analytics events. A null result
         * or any other status does nothing.
         */
        private fun onAddToCartResult(context: Context, viewModel: ProductRecommendationViewModel, result: DataResource<ProductList>?) {
            when {
                result != null && result.status == DataResource.Status.ERROR -> ErrorDialogs.showApiError(context, result.toApiError())
                result != null && result.status == DataResource.Status.SUCCESS -> {
                    // The item id is the sizeId of the first orderable size. Currency and bundles
                    // come from the returned product list, and an empty list is used when there is
                    // no data.
                    AnalyticsTracker.trackAddToWishlist(
                        pageCategory = PageType.PLP,
                        context = context,
                        name = viewModel.productVariant.productId,
                        contentType = "",
                        itemId = viewModel.productVariant.sizes.find { it.orderable == true }?.sizeId,
                        price = viewModel.productVariant.price,
                        currency = (result.data as ProductList?)?.productItems?.firstOrNull()?.currency,
                        variantId = viewModel.productVariant.variantId,
                        listId = category,
                        brand = subcategory,
                        items = (result.data as ProductList?)?.let {
                            it.productListBundles()
                        } ?: emptyList<Any>()
                    )
                    // The value falls back to 0.0 and the sku and size to empty strings.
                    // addedItems uses the first returned item whose variant id or product id
                    // matches this variant.
                    Analytics.WishlistTracking.trackAddToWishlist(
                        value = (viewModel.productVariant.price ?: 0.0),
                        sku = viewModel.productVariant.sizes.find { it.orderable == true }?.sizeId ?: "",
                        productId = viewModel.productVariant.productId,
                        variantId = viewModel.productVariant.variantId,
                        size = viewModel.productVariant.sizes.find { it.orderable == true }?.size?.value ?: "",
                        quantityInt = 1,
                        addedItems = (result.data as ProductList?)?.productItems?.firstOrNull {
                            (it.variantId == viewModel.productVariant.variantId
                                    || it.productId == viewModel.productVariant.productId)
                        }?.let {
                            it.listItemParams()
                        } ?: emptyMap(),
                        wishlistItems = (result.data as ProductList?)?.let {
                            it.productListParams()
                        } ?: emptyMap(),
                    )
                }
            }
        }

        /**
         * Only the product, variant and VIP flag are compared; the click callbacks, category and
         * subcategory do not affect the result.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            if (other !is ProductRecommendationViewModel) return false
            return (recomendation.product == other.recomendation.product
                    && productVariant == other.productVariant
                    && (isVipSale == other.isVipSale))
        }
    }

    companion object {
        /**
         * Same value as ProductViewHolder.SPAN, declared separately.
         */
        const val SPAN = 8
    }
}
