/*
 * Supplies RecyclerView rows for product recommendations, complete-your-look images and
 * placeholders, choosing the holder from the view model's view type ordinal. A recommended product
 * row binds its image, prices, brand, tags, quick-shop button and wishlist button through private
 * helpers shared across the adapter. Each RecommendedProductViewModel owns a WishlistController
 * that reads the item's wishlist state from the repository and, on toggle, either adds the variant
 * or loads the default wishlist and then removes it, tracking analytics and showing a dialog or
 * error along the way. A recycled holder must drop its previous wishlist observer before observing
 * the new model's state.
 */
package app.basket

import com.brisadex.brisadex.R
import analytics2.Analytics
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.model.Gender
import app.product.dao.findVariantInProduct
import app.tracking.AnalyticsTracker
import app.tracking.listItemBundle
import app.tracking.productBundle
import app.tracking.listItemParams as toAnalyticsParameters
import app.tracking.productListParams as toAnalyticsParameters
import app.ui.binding.CategoryItemBinding
import app.ui.binding.DraweeImageBinding3
import app.ui.binding.FlexboxFabBindingImpl as FlexboxFabBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.isLoading
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.CareLabelResources
import product.display.FlexTagScreen
import product.display.PriceFormatter
import product.display.ProductFlags
import view.helpers.setAccessibilityRole
import java.util.UUID
import kotlin.math.roundToInt

/**
 * View types are the ordinals of ItemViewType, and the view models pass the same ordinals, so the
 * two sides match only while the enum order stays as it is.
 */
class ProductListAdapter : RecyclerViewAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewViewHolder<*, *> {
        val binding: ViewDataBinding
        val inflater = LayoutInflater.from(parent.context)

        // Any view type outside the four ordinals throws. Dashboard and recommended product rows
        // inflate the same layout but get different holders. Each cast assumes that layout's
        // generated binding class, so changing a layout here also means changing the cast.
        return when (viewType) {
            ItemViewType.DASHBOARD_PRODUCT_ITEM.ordinal -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.view_product_detail_recommended_product_item, parent, false)
                ProductViewHolder(binding as CategoryItemBinding)
            }
            ItemViewType.RECOMMENDED_PRODUCT_ITEM.ordinal -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.view_product_detail_recommended_product_item, parent, false)
                RecommendedProductViewHolder(binding as CategoryItemBinding)
            }
            ItemViewType.RECOMMENDED_LOOK.ordinal -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.view_complete_your_look_image, parent, false)
                RecommendedLookViewHolder(binding as DraweeImageBinding3)
            }
            ItemViewType.PLACEHOLDER.ordinal -> {
                binding = DataBindingUtil.inflate(inflater, R.layout.view_product_list_product_placeholder, parent, false)
                PlaceholderViewHolder(binding as FlexboxFabBinding)
            }
            else -> throw IllegalArgumentException("Unknown view type is not allowed")
        }
    }

    /**
     * Sets the tag row to the fixed tag_height dimension. The params are assigned back to the view
     * so the new height is requested in layout, not just stored on the existing object.
     */
    private fun applyTagsHeight(context: Context, flexboxLayout: FlexboxLayout) {
        flexboxLayout.layoutParams.apply {
            height = context.resources.getDimensionPixelSize(R.dimen.tag_height)
            flexboxLayout.layoutParams = this
        }
    }

    /**
     * The title doubles as the content description, so screen readers read the same text that is
     * shown.
     */
    private fun setProductName(productNameTextView: TextView, product: Product) {
        productNameTextView.text = product.title
        productNameTextView.contentDescription = product.title
    }

    /**
     * The lock icon appears only when the selected variant is members-only and the row does not
     * open the new product page. For example, a members-only variant with quickShopOpenNewPdp
     * false shows the lock. The same variant with the flag true, or any variant id not found in
     * the product, shows the quick-shop icon. Both branches apply the same black tint.
     */
    private fun bindQuickShopIcon(context: Context, button: FloatingActionButton, product: Product,
                                  quickShopSelectedVariantId: String, quickShopOpenNewPdp: Boolean) {
        val variant = product.findVariantInProduct(quickShopSelectedVariantId)
        if (variant?.membersOnly == true && !quickShopOpenNewPdp) {
            button.setImageResource(R.drawable.ic_lock_black_24dp)
            button.setColorFilter(ContextCompat.getColor(context, R.color.black_100))
        } else {
            button.setImageResource(R.drawable.ic_quick_shop_24dp)
            button.setColorFilter(ContextCompat.getColor(context, R.color.black_100))
        }
    }

    /**
     * Outside the branch below, the colour follows gender: female uses red_200, unisex uses
     * grey_300, and any other gender uses the product line's care-label colour, or grey_300 when
     * there is no line.
     */
    private fun bindBrandText(context: Context, brandTextView: TextView, product: Product) {
        val colorRes =
            when (product.gender) {
                Gender.FEMALE -> R.color.red_200
                Gender.UNISEX -> R.color.grey_300
                else -> product.productLine?.let { CareLabelResources.lineColor(it) } ?: R.color.grey_300
            }

        // For this one brand constant the gender colour is ignored. The care-label line colour is
        // used instead, falling back to brand_default rather than grey_300.
        if (product.brand == ProductBrand.HUGO) {
            brandTextView.text = product.brand.title
            val careLabelColor = product.productLine?.let { CareLabelResources.lineColor(it) } ?: R.color.brand_default
            brandTextView.setTextColor(ContextCompat.getColor(context, careLabelColor))
        }
        else {
            brandTextView.text = product.brand.title
            brandTextView.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * All three texts come from PriceFormatter extensions. The price and reference price depend on
     * the quick-shop variant, and the price also depends on the new-page flag.
     */
    private fun bindPriceTexts(context: Context,
                               priceTextView: TextView,
                               referencePriceTextView: TextView,
                               compareTextView: TextView,
                               product: Product,
                               quickShopSelectedVariant: ProductVariant?,
                               quickShopOpenNewPdp: Boolean) {
        val priceText = with(PriceFormatter) { product.buildProductPriceText(context, quickShopOpenNewPdp, selectedVariant = quickShopSelectedVariant) }
        val referencePriceText = with(PriceFormatter) { product.buildReferencePriceText(context, quickShopSelectedVariant) }
        val comparePerUnit = with(PriceFormatter) { product.formatComparePerUnit() }

        priceTextView.text = priceText
        // The spoken price uses the formatter's swapped word order instead of the displayed text.
        priceTextView.contentDescription = with(PriceFormatter) { priceText.swapWordOrder(context) }
        referencePriceTextView.text = referencePriceText
        compareTextView.text = comparePerUnit
    }

    /**
     * The image URL is chosen in this order: a variant image matching a perspective for the
     * product's main product group, then the variant's first image, then the first image of the
     * product's first variant. Each is sized PLPHQ on a grey background and built with the
     * mandator's brand code.
     */
    @Suppress("ComplexMethod", "NestedBlockDepth")
    private fun loadProductImage(view: SimpleDraweeView, humanizedImageItems: List<HumanizedImageItem>?,
                                 variant: ProductVariant?, product: Product, onClickImage: () -> Unit) {
        var perspectiveUrl: String?
            = null
        var imageUri: Uri? = null

        if (humanizedImageItems != null) {
            // Only humanized items whose mpg equals the product's main product group supply
            // perspectives.
            val filteredMpgs = humanizedImageItems.filter { it.mpg == product.mainProductGroup }
            // Take the first variant image whose URL matches a perspective of the product's main product group
            safeLet(filteredMpgs, variant?.images) { categories, variants ->
                for (i in 0 until variants.size) {
                    // Variant images are the outer loop, so image order wins over perspective
                    // order. For example, with images ["b/1.jpg", "a/2.jpg"] and perspectives
                    // ["a/", "b/"], "b/1.jpg" is picked because it is checked first and starts
                    // with "b/".
                    for (image in categories) {
                        val perspective = image.perspective
                        if (perspective != null && perspectiveUrl == null) {
                            if (variants[i].url?.startsWith(perspective) == true) {
                                perspectiveUrl = variants[i].url
                                // Leaves only the safeLet block, not the method, so the URI is
                                // still built below.
                                return@safeLet
                            }
                        }
                    }
                }
                if (perspectiveUrl.isNullOrEmpty()) perspectiveUrl = null
            }

            // This runs only when humanized items were given. When they are null, imageUri stays
            // null and the fallback in setImageURI builds the URI from the variant chain instead.
            imageUri = ImageURIBuilder.fromString(
                perspectiveUrl ?: variant?.images?.firstOrNull()?.url
                ?: product.variants.firstOrNull()?.images?.firstOrNull()?.url
            )?.withSize(ImageURIBuilder.Size.PLPHQ)?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())
        }

        // The URI is rebuilt here without the perspective step when the earlier build produced
        // nothing, for example because there were no humanized items.
        view.setImageURI(imageUri ?: ImageURIBuilder.fromString(
            variant?.images?.firstOrNull()?.url
            ?: product.variants.firstOrNull()?.images?.firstOrNull()?.url
        )?.withSize(ImageURIBuilder.Size.PLPHQ)?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()), this)

        // Tapping the image runs the caller's action, which for recommended products is
        // onQuickShopAdd.
        view.setOnClickListener { onClickImage.invoke() }
    }

    /**
     * A tap does nothing when the product has no selected variant. Otherwise the tap builds the
     * tracking params, records select_item analytics and only then calls onClick, so tracking
     * happens before navigation.
     */
    private fun bindQuickShopClick(button: FloatingActionButton, quickShopSelectedVariant: ProductVariant?, pageCategory: PageType,
                                   trackingCategory: String?, trackingName: String?, product: Product,
                                   recommendationId: String,
                                   onClick: (HashMap<String, Any>) -> Unit) {
        button.setOnClickListener {
            quickShopSelectedVariant?.let {
                val params = HashMap<String, Any>()
                // This flag is always true here, whatever the view model's openNewPdp value is.
                params["variantOptionOpenNewPdp"] = true
                params["variantOptionTracking"] = recommendationId

                AnalyticsTracker.ECommerceEvents.trackSelectItem(pageCategory, trackingCategory, trackingName, listOf(product.productBundle()))
                onClick.invoke(params)
            }
        }
    }


    @Suppress("LongParameterList")
    private fun observeWishlist(button: FloatingActionButton, context: Context, contextApp: Context, wishlistController: WishlistController): Observer<DataResource<Boolean>> {
        // The context must be a LifecycleOwner, or this cast throws. The icon follows the
        // controller's wishlistState; the observer is returned so a rebind can remove it.
        val observer = Observer<DataResource<Boolean>> { resource -> updateWishlistIcon(button, contextApp, resource) }
        wishlistController.wishlistState.observe(context as LifecycleOwner, observer)
        button.setOnClickListener { wishlistController.toggleWishlist(contextApp) }
        return observer
    }

    /**
     * A missing resource or missing data counts as not wishlisted, so the outline icon and the add
     * label show while loading or after an error.
     */
    private fun updateWishlistIcon(button: FloatingActionButton, context: Context, resource: DataResource<Boolean>?) {
        val isWishlisted = resource?.data ?: false

        button.setImageResource(if (isWishlisted) R.drawable.ic_fav_barbs_36 else R.drawable.ic_fav_barbs_outline_36)
        button.contentDescription = context.getString(if (isWishlisted) R.string.wishlist_remove else R.string.add_to_wishlist)
    }

    /**
     * Only the ordinals are read in this adapter; the string argument is not used by the code
     * shown here.
     */
    enum class ItemViewType(private val type: String) {
        DASHBOARD_PRODUCT_ITEM("dashboard_product_item"),
        RECOMMENDED_PRODUCT_ITEM("recommended_product_item"),
        RECOMMENDED_LOOK("recommended_look"),
        PLACEHOLDER("placeholder")
    }

    /**
     * An empty id and view type 0 is the ordinal of DASHBOARD_PRODUCT_ITEM, which routes these
     * models to ProductViewHolder.
     */
    abstract class BaseProductViewModel protected constructor() : RecyclerViewViewModel("", 0)

    /**
     * A random UUID id means every instance is a distinct item, even for the same image URL.
     */
    class RecommendedLookViewModel(val imageUrl: String) : RecyclerViewViewModel(UUID.randomUUID().toString(), ItemViewType.RECOMMENDED_LOOK.ordinal)

    /**
     * Each placeholder likewise gets a fresh random id, so no two placeholders are ever treated as
     * the same item.
     */
    class PlaceholderViewModel : RecyclerViewViewModel(UUID.randomUUID().toString(), ItemViewType.PLACEHOLDER.ordinal)

    /**
     * Performs only the base binding. A model that is not a BaseProductViewModel makes the cast
     * throw.
     */
    private inner class ProductViewHolder (viewBinding: CategoryItemBinding) : RecyclerViewViewHolder<CategoryItemBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            bindViewModel(model as BaseProductViewModel)
        }

        fun bindViewModel(viewModel: BaseProductViewModel) {
            super.onBind(viewModel)
        }
    }

    /**
     * Placeholders get the same zero padding and 190dp width as recommended products, so they
     * occupy the same space in the row.
     */
    class PlaceholderViewHolder(viewBinding: FlexboxFabBinding) : RecyclerViewViewHolder<FlexboxFabBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            bindViewModel(model as PlaceholderViewModel)
        }

        fun bindViewModel(viewModel: PlaceholderViewModel) {
            super.onBind(viewModel)
            viewBinding.root.setPadding(0, 0, 0, 0)
            // The width is converted with the system display metrics. For example, at density 2.0,
            // 190dp becomes 380px; at 2.625 it becomes 498.75, which rounds to 499.
            viewBinding.root.layoutParams.width =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            190f, Resources.getSystem().displayMetrics).roundToInt()
        }
    }

    private inner class RecommendedLookViewHolder(viewBinding: DraweeImageBinding3) : RecyclerViewViewHolder<DraweeImageBinding3, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            bindViewModel(model as RecommendedLookViewModel)
        }

        fun bindViewModel(viewModel: RecommendedLookViewModel) {
            super.onBind(viewModel)
            // Uses the same size, background and brand code as product images, so look images
            // match the product tiles.
            viewBinding.mainImageView.setImageURI(ImageURIBuilder.fromString(viewModel.imageUrl)
                    ?.withSize(ImageURIBuilder.Size.PLPHQ)?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                    ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()), this)
        }
    }

    /**
     * The item id is the recommended product's id, so two recommendations of the same product
     * share an id.
     */
    class RecommendedProductViewModel constructor(
        val moduleType: String,
        val recommendation: Recommendation,
        val trackingCategory: String? = null,
        val trackingName: String? = null,
        val pageCategory: PageType,
        val openNewPdp: Boolean,
        val onClick: (String?, ProductVariant?, HashMap<String, Any>) -> Unit,
        val onClickImage: (ProductVariant?) -> Unit,
        val images: List<HumanizedImageItem>? = null,
        val backgroundColorRes: Int? = null,
        val onProductTapped: (() -> Unit)? = null
   ) : RecyclerViewViewModel(recommendation.product.productId, ItemViewType.RECOMMENDED_PRODUCT_ITEM.ordinal) {
       companion object {
           const val ITEM_SPAN = 8
       }
        /**
         * Created once per view model, so the repository's isInWishlist LiveData is fetched at
         * construction and reused across rebinds of that model.
         */
        val wishlistController = WishlistController(recommendation.selectedVariantId, pageCategory, trackingCategory, trackingName, onProductTapped)
    }

    private inner class RecommendedProductViewHolder(viewBinding: CategoryItemBinding) : RecyclerViewViewHolder<CategoryItemBinding, RecyclerViewViewModel>(viewBinding) {
        /**
         * Remembers the LiveData and observer from the last bind so the next bind can detach them
         * before binding a different model.
         */
        private var observedWishlist: Pair<LiveData<DataResource<Boolean>>, Observer<DataResource<Boolean>>>? = null

        override fun onBind(model: RecyclerViewViewModel) {
            bindProduct(model as RecommendedProductViewModel)
        }

        fun bindProduct(viewModel: RecommendedProductViewModel) {
            super.onBind(viewModel)

            // Maps known module types to a tracking source; any other module type, including the
            // five listed below, gives an empty string.
            fun resolveRecommendationSource(moduleType: String): String {
                return when (moduleType) {
                    "modCompleteTheLook" -> "reco_cyl"
                    "modRecommendedForYou" -> "pov-promo-RECO_CATEGORY_1"
                    "modRecentlyViewed" -> "recentlyViewedItems-RECO_RECENTLY_VIEWED"
                    else -> ""
                }
            }

            val product = viewModel.recommendation.product
            val quickShopSelectedVariant = product.findVariantInProduct(viewModel.recommendation.selectedVariantId)
            val recommendationSource = resolveRecommendationSource(viewModel.moduleType)
            // For the five listed modules the repository's tracking id wins when present. For
            // example, "modMayAlsoLike" with no tracking id falls back to
            // resolveRecommendationSource, which returns "" for that module. "modRecentlyViewed"
            // always gives "recentlyViewedItems-RECO_RECENTLY_VIEWED".
            val recommendationId: String = when(viewModel.moduleType) {
                "modMayAlsoLike",
                "modsimilarProducts",
                "modWishlistFilled",
                "Home_Reco_Men",
                "modWishlistEmpty" -> RepositoryLocator.recommendationRepository.recommendationTrackingId ?: recommendationSource
                else -> recommendationSource
            }

            with (viewBinding) {
                root.setPadding(0, 0, 0, 0)
                root.layoutParams.width =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                190f, Resources.getSystem().displayMetrics).roundToInt()

                // The background is set only when the model supplies a colour. Otherwise a
                // recycled row keeps whatever background it had before.
                viewModel.backgroundColorRes?.let { color ->
                    root.setBackgroundColor(ContextCompat.getColor(context, color))
                }

                // The colour count is hidden and the brand is shown on every recommended product
                // row.
                tvProductListColorCount.setGone(true)
                tvProductBrand.setGone(false)
                clProductListContainer.setAccessibilityRole(Button::class)
                // Tapping the whole card opens the product with the selected variant, which may be
                // null when the id is not in the product.
                clProductListContainer.setOnClickListener { viewModel.onClickImage.invoke(quickShopSelectedVariant) }

                applyTagsHeight(context, flexProductTags)
                bindQuickShopIcon(context, fbProductListQuickShop,
                        product, viewModel.recommendation.selectedVariantId, viewModel.openNewPdp)

                // Image taps go through onQuickShopAdd, which records slot and select_item
                // tracking before opening the product.
                loadProductImage(ivProductImage, viewModel.images,
                        quickShopSelectedVariant, product, { onQuickShopAdd(viewModel, product, quickShopSelectedVariant) })

                bindPriceTexts(context, tvProductPrice, tvProductPriceReference, tvUnitPrice,
                        product, quickShopSelectedVariant, viewModel.openNewPdp)

                setProductName(tvProductName, product)
                bindBrandText(context, tvProductBrand, product)

                // Quick-shop taps go through onQuickShopSelected with the params built in
                // bindQuickShopClick.
                bindQuickShopClick(fbProductListQuickShop, quickShopSelectedVariant, viewModel.pageCategory,
                        viewModel.trackingCategory, viewModel.trackingName, product, recommendationId,
                        { trackingParams -> onQuickShopSelected(viewModel, product, quickShopSelectedVariant, trackingParams) })
                // root.context is the lifecycle owner for the wishlist observer. The second
                // context is used for icons, strings and the toggle. The previous model's observer
                // is removed first, so it no longer updates this recycled button.
                observedWishlist?.let { (state, observer) -> state.removeObserver(observer) }
                // The pair stores the controller's state LiveData next to the returned observer,
                // which is exactly what the removal above needs on the next bind.
                observedWishlist = viewModel.wishlistController.wishlistState to observeWishlist(fbProductListWishlist, root.context, context,
                        viewModel.wishlistController)
                // Tags are drawn for the PDP screen from the selected variant, its members-only
                // flag, the new-page flag and whether the product is a patch-personalization
                // product.
                ProductFlags.bindFlags(
                    FlexTagScreen.PDP,
                    flexProductTags,
                    null,
                    emptyList(),
                    null,
                    null,
                    null,
                    viewModel.openNewPdp,
                    quickShopSelectedVariant,
                    quickShopSelectedVariant?.membersOnly == true,
                    product.isPatchPersonalizationProduct())
            }
    }

        /**
         * Starts the repository's click tracking for the recommendation slot in the background.
         * Both tap handlers call it first, and the returned value is not read.
         */
        @Suppress("ArrayPrimitive")
        private fun fetchSlotData(viewModel: RecommendedProductViewModel) =
                RepositoryLocator.recommendationRepository
                .trackClick(viewModel.recommendation.slotId).loadInBackground()

        /**
         * Order: slot click tracking, then select_item analytics, then the caller's image action
         * with the selected variant.
         */
        private fun onQuickShopAdd(viewModel: RecommendedProductViewModel, product: Product,
                                   quickShopSelectedVariant: ProductVariant?) {
            fetchSlotData(viewModel)
            AnalyticsTracker.ECommerceEvents.trackSelectItem(viewModel.pageCategory,
                    viewModel.trackingCategory, viewModel.trackingName,
                    listOf(product.productBundle()))
            viewModel.onClickImage.invoke(quickShopSelectedVariant)
        }

        /**
         * Passes the product's primary category, the selected variant and the quick-shop tracking
         * params to the view model's onClick.
         */
        private fun onQuickShopSelected(viewModel: RecommendedProductViewModel, product: Product,
                                        quickShopSelectedVariant: ProductVariant?,
                                        trackingParams: HashMap<String, Any>) {
            fetchSlotData(viewModel)
            viewModel.onClick.invoke(product.primaryCategoryId, quickShopSelectedVariant, trackingParams)
        }
    }

    /**
     * Wraps the wishlist repository for one variant id. selectedVariantId is matched against both
     * productId and variantId of list items, and onComplete, when given, replaces the success
     * dialog after an add.
     */
    class WishlistController(
        private val selectedVariantId: String,
        private val pageCategory: PageType,
        private val trackingCategory : String?,
        private val trackingName : String?,
        private val onComplete : (() -> Unit)?
    ) {
        /**
         * Set once in init from the repository. toggleWishlist reads its current value to decide
         * between adding and removing.
         */
        var wishlistState: LiveData<DataResource<Boolean>>
            private set

        init {
            wishlistState = RepositoryLocator.wishlistRepository.isInWishlist(selectedVariantId)
        }

        /**
         * Starts false and mirrors each update's loading state.
         */
        private val wishlistLoading: MutableLiveData<Boolean> = just(false)

        /**
         * Removal runs only after the default wishlist has loaded successfully, so the pre-removal
         * list is available for tracking. A loading or error result is passed through unchanged.
         */
        private fun removeWishlistFlow(defaultWishList: DataResource<ProductList>): LiveData<DataResource<ProductList>> {
            return when (defaultWishList.status) {
                DataResource.Status.SUCCESS -> {
                    RepositoryLocator.wishlistRepository
                            .removeFromWishlist(selectedVariantId)
                            .switchMap { removedWishList ->
                                handleRemoved(defaultWishList, removedWishList)
                            }
                }
                DataResource.Status.LOADING -> MutableLiveData(defaultWishList)
                DataResource.Status.ERROR -> {
                    RepositoryLocator.wishlistRepository
                            .removeFromWishlist(selectedVariantId)
                    MutableLiveData(defaultWishList)
                }
            }
        }

        /**
         * The removed item is looked up in the list loaded before removal (resource), not in
         * removedWishList. Every status re-emits removedWishList unchanged, and only success is
         * tracked.
         */
        private fun handleRemoved(resource: DataResource<ProductList>, removedWishList: DataResource<ProductList>)
                : LiveData<DataResource<ProductList>> {
            val liveData = MutableLiveData<DataResource<ProductList>>()

            return when (removedWishList.status) {
                DataResource.Status.SUCCESS -> {
                    val productId = resource.data?.productItems?.firstOrNull { it.productId == selectedVariantId || it.variantId == selectedVariantId }
                    // Missing fields are tracked as defaults: price 0.0, empty strings, and
                    // quantity 1.
                    val price = productId?.price ?: 0.0
                    val sku = productId?.sku ?: ""
                    val productName = productId?.productId ?: ""
                    val productVariant = productId?.variantId ?: ""
                    val productSize = productId?.size ?: ""
                    val quantity: Int = productId?.quantity ?: 1

                    Analytics.WishlistTracking.trackRemoveFromWishlist(price, sku, productName,
                            productVariant, productSize, quantity, productId?.toAnalyticsParameters() ?: emptyMap(),
                            removedWishList.data?.toAnalyticsParameters() ?: emptyMap())

                    liveData.apply { value = removedWishList }
                }
                DataResource.Status.LOADING -> liveData.apply { value = removedWishList }
                DataResource.Status.ERROR -> liveData.apply { value = removedWishList }
            }
        }

        /**
         * On success the add is tracked twice, once as an e-commerce event and once as wishlist
         * tracking, using the matching item from the returned list. Every status, success or not,
         * is re-emitted unchanged.
         */
        private fun handleAdded(context: Context, resource: DataResource<ProductList>): LiveData<DataResource<ProductList>> {
            when (resource.status) {
                DataResource.Status.SUCCESS -> {
                    val productListItem = resource.data?.productItems?.firstOrNull { it.productId == selectedVariantId || it.variantId == selectedVariantId }

                    AnalyticsTracker.ECommerceEvents.trackAddToWishlist(pageCategory, context, productListItem?.productId, "",
                            productListItem?.sku, productListItem?.price, productListItem?.currency, productListItem?.variantId,
                            trackingCategory, trackingName,
                            productListItem?.let { listOf(it.listItemBundle()) } ?: emptyList<Any>())

                    val price = productListItem?.price ?: 0.0
                    val sku = productListItem?.sku ?: ""
                    val productId = productListItem?.productId ?: ""
                    val productVariant = productListItem?.variantId ?: ""
                    val productSize = productListItem?.size ?: ""
                    val quantity: Int = productListItem?.quantity ?: 1

                    Analytics.WishlistTracking.trackAddToWishlist(price, sku, productId,
                            productVariant, productSize, quantity, productListItem?.toAnalyticsParameters() ?: emptyMap(),
                            resource.data?.toAnalyticsParameters() ?: emptyMap())
                }
                else -> {}
            }

            return MutableLiveData(resource)
        }

        /**
         * previouslyContained tells an add (false) from a remove (true). Only a successful add
         * gets the dialog or the onComplete callback; a successful remove shows nothing, and an
         * error from either direction shows the API error dialog.
         */
        private fun onWishlistUpdated(context: Context,
                                      previouslyContained: Boolean,
                                      resource: DataResource<ProductList>?) {
            // A null resource sets the loading flag to null instead of false.
            wishlistLoading.value = resource?.isLoading
            if (resource?.status == DataResource.Status.ERROR) {
                ErrorDialogs.showApiError(context, resource.toApiError())
            }
            if (!previouslyContained && resource?.status == DataResource.Status.SUCCESS) {
                if (onComplete == null) {
                    // This path needs the context to be an AppCompatActivity, or the cast throws.
                    AddToBasketResultDialog.newInstance("WISHLIST")
                            .show((context as AppCompatActivity).supportFragmentManager, "PDP_WISHLIST_SNACKBAR")
                } else {
                    onComplete.invoke()
                }
            }
        }

        /**
         * Does nothing until wishlistState holds data, so a tap while state is loading or failed
         * is ignored. contained is captured at tap time, so later state changes do not alter how
         * this run's results are handled.
         */
        fun toggleWishlist(context: Context) {
            val contained = wishlistState.value?.data ?: return
            val flow = when (contained) {
                true -> RepositoryLocator.wishlistRepository.loadDefaultWishlist().switchMap { resource ->
                    removeWishlistFlow(resource)
                }
                false -> RepositoryLocator.wishlistRepository.addToWishlist(selectedVariantId).switchMap { resource ->
                    handleAdded(context, resource)
                }
            }
            // onWishlistUpdated runs before each emission of the chosen flow, and loadInBackground
            // starts the flow, since nothing else observes it.
            val loading = flow.doBeforeNext { resource -> onWishlistUpdated(context, contained, resource) }
            loading.loadInBackground()
        }
    }
}
