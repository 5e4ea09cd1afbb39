/*
 * Shows a grid of products recommended for the product variant given in the arguments, and runs
 * the flows that start from those tiles. The variant goes from newInstance through the
 * "ProductVariant" argument into the view model in onCreate. onCreateView feeds the view model's
 * item list into the adapter and loading view, and it assigns the callbacks that the view model
 * and the dialogs reach back through. Picking a tile loads availability entries and opens a size
 * dialog. That dialog answers on "sizeResultListener", and onSizeDialogResult routes the answer to
 * product detail, a deep link, add to basket or an availability notification.
 */
package orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.chat.TrackingFragment
import deeplink.DeepLink
import app.main.BaseToolbarFragment
import app.locator2.RepositoryLocator
import app.recommendations.SimilarProductsViewModel
import app.scroll.ImpressionScrollListener
import app.tracking.basketItemBundles
import app.tracking.basketParams
import app.tracking.productBundle
import app.tracking.productParams
import app.tracking.AnalyticsTracker.ECommerceEvents as EcommerceEvents
import app.tracking.AnalyticsTracker.EventTracker
import app.tracking.AnalyticsTracker.ListingEvents
import app.tracking.AnalyticsTracker.ProductEvents
import app.ui.binding.SimilarProductsBinding
import app.errors.toApiError
import app.orders.detail.ProductRecommendationAdapter.ProductRecommendationViewModel
import app.orders.detail.ProductRecommendationAdapter.ProductViewHolder
import productavailability.AvailabilityNotifier
import analytics2.Analytics.CartTracking
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.overview.BasketOverviewFragment
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import product.display.createTrackingInfo
import product.display.getListPrice
import product.display.PriceFormatter
import java.util.HashMap

/**
 * Holds two pieces of state: the view binding, which lives only while a view exists, and the view
 * model, which lives as long as the fragment. Every callback here reads them through safe calls,
 * so a callback that fires outside those windows does nothing.
 */
class SimilarProductsFragment : BaseToolbarFragment() {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so the loading view and recycler
     * are only touched while the view exists.
     */
    private var binding: SimilarProductsBinding? = null
    /**
     * Created in onCreate before any callback is assigned. The lambdas stored on it are the only
     * route from list items and dialogs back into this fragment.
     */
    private var viewModel: SimilarProductsViewModel? = null

    /**
     * Starts the basket request through the view model, passing productId and 1 with optional
     * tracking info. It then forwards every emitted resource to onAddToBasketResult, which also
     * receives the carried category and size for tracking.
     */
    private fun addToBasket(
        productId: String,
        trackingSrc: String,
        trackingSizeVariant: ProductVariantSize,
        trackingBaseProduct: Product?,
        primaryCategoryId: String?,
        isSizeRecommendation: Boolean,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        // The tracking info is null when no product could be read. When there is a product, its
        // own primaryCategoryId wins over the one passed in, which is used only if the product has
        // none.
        val addToBasketTrackingInfo = trackingBaseProduct?.let {
            it.createTrackingInfo(
                trackingBaseProduct.primaryCategoryId ?: primaryCategoryId,
                itemListId,
                itemListIndex
            )
        }

        val addToBasketLiveData: LiveData<DataResource<Basket>>? =
            viewModel?.loadRecommendations(productId, 1, trackingInfo = addToBasketTrackingInfo)

        // The observer sees each status the resource goes through, including LOADING.
        // onAddToBasketResult ignores every status except ERROR and SUCCESS.
        addToBasketLiveData?.loadInBackground()?.let {
            observe(it) { resource ->
                onAddToBasketResult(
                    primaryCategoryId,
                    trackingSizeVariant,
                    trackingBaseProduct,
                    resource
                )
            }
        }
    }

    /**
     * Reacts to one basket resource. ERROR shows an API error dialog. SUCCESS records two tracking
     * events, shows the result dialog and pops back. A null resource or any other status falls
     * into the empty else branch.
     */
    private fun onAddToBasketResult(
        primaryCategoryId: String?,
        sizeVariant: ProductVariantSize,
        product: Product?,
        resource: DataResource<Basket>?
    ) {
        when (resource?.status) {
            DataResource.Status.ERROR -> {
                ErrorDialogs.showApiError(requireContext(), resource.toApiError())
            }
            // Both tracking calls below report a quantity of 1, the same count passed to the view
            // model in addToBasket.
            DataResource.Status.SUCCESS -> {
                /** ecommerce **/
                EcommerceEvents.trackAddToCart(getScreenModel(),
                    requireActivity(),
                    1,
                    primaryCategoryId,
                    sizeVariant.sizeId,
                    sizeVariant.variantId,
                    product?.price ?: 0.0,
                    product?.currency ?: "",
                    resource.data?.productItems?.let {
                        it.basketItemBundles()
                    } ?: emptyList()
                )

                // If the product could not be read, price falls back to 0.0, the product name and
                // currency fall back to "", and the product properties are empty.
                val cartTracking = CartTracking
                val price = product?.price ?: 0.0
                // sizeName carries the size id, while size carries the size's value. Each is a
                // separate field in the event.
                val sizeName = sizeVariant.sizeId
                val productName = product?.productId ?: ""
                val variation = sizeVariant.variantId
                val size = sizeVariant.size.value
                val quantity = 1
                // Each shipment contributes its shipping method id, with "" when the id is
                // missing, so the list is never empty. Example: shipments with ids "x" and null
                // give ["x", ""]. No shipments, or no data, give [""].
                val channel = resource.data?.shipments?.map { it.shippingMethod?.id ?: "" }?.ifEmpty { listOf("") } ?: listOf("")
                // Follows the same rule as channel: coupon codes in order, with an empty or
                // missing coupon list replaced by [""].
                val couponCode = resource.data?.coupons?.map { it.code }?.ifEmpty { listOf("") } ?: listOf("")
                val productProperties: Map<String, Any> = product?.let { it.productParams() } ?: emptyMap()
                val fetchedBasketProperties: Map<String, Any> = resource.data?.productItems?.let { it.basketParams() } ?: emptyMap()
                cartTracking.addToCart(price, sizeName, productName, variation, size, quantity, channel, couponCode, productProperties, fetchedBasketProperties)

                // The result dialog is shown on the parent fragment manager before popFragments
                // runs. This fragment's own manager is not used for it.
                val basketAddedResultDialog = AddToBasketResultDialog.newInstance("BASKET")
                basketAddedResultDialog.show(parentFragmentManager, "SIMILAR_PRODUCT_BASKET_SNACKBAR")

                popFragments(BasketOverviewFragment::class.java)
            }
            else -> {
            }
        }
    }

    /**
     * Delegates to AvailabilityNotifier with the size, base and label. The tracking lambda is only
     * a callback, so trackNotifyClick runs only if the notifier invokes it.
     */
    private fun toggleNotification(
        add: Boolean,
        sizeId: String,
        baseId: String,
        sizeLabel: String,
        productId: String,
        productPrimaryCategoryId: String
    ) {
        AvailabilityNotifier(requireContext(), parentFragmentManager).updateNotification(
            add,
            sizeId,
            baseId,
            sizeLabel
        ) { trackNotifyClick(productId, productPrimaryCategoryId) }
    }

    /**
     * Reports the availability notification for this screen's page type. Both ids may be null
     * here.
     */
    private fun trackNotifyClick(productId: String?, primaryCategoryId: String?) {
        ProductEvents.trackAvailabilityNotification(
            getScreenModel(),
            productId,
            primaryCategoryId
        )
    }

    /**
     * Reached through the view model's onProductSelected. It tracks the quickshop open and sends
     * the slot click without observing its result. It then loads the customer's availability
     * entries and hands every emission to showSizePicker. A single arguments map is shared by all
     * of those emissions.
     */
    private fun onRecommendationSelected(recommendation: Recommendation, position: Int?) {
        val arguments: HashMap<String, Any> = HashMap()
        ListingEvents.trackQuickshopOpen(getScreenModel(), recommendation.product.productId)

        val repoLocator = RepositoryLocator

        repoLocator.recommendationRepository.trackClick(recommendation.slotId).loadInBackground()
        val customerReposType = repoLocator.customerRepository.getProductAvailabilityEntries().loadInBackground()
        viewObserve(customerReposType) { resource ->
            showSizePicker(
                arguments,
                recommendation,
                position,
                resource
            )
        }
    }

    /**
     * Opens the size dialog for any status other than LOADING, including ERROR and a null
     * resource. In those cases the notification list handed to the dialog is empty.
     */
    private fun showSizePicker(
        arguments: HashMap<String, Any>,
        recommendation: Recommendation,
        position: Int?,
        resource: DataResource<*>?
    ) {
        if (resource?.status != DataResource.Status.LOADING) {

            // A null resource or null data becomes an empty list, so the dialog still opens
            // without notification entries.
            arguments["variantOptionSizeNotifications"] = resource?.data as List<*>? ?: emptyList<Any>()
            arguments["variantPrimaryCategoryId"] =
                recommendation.product.primaryCategoryId ?: ""
            arguments["variantOptionTracking"] = "quickshop"
            arguments["variantOptionOpenNewPdp"] = true

            // FragmentManager keeps one listener per request key, so registering again replaces
            // the previous listener. The result is then always applied to the recommendation
            // picked most recently.
            this.setFragmentResultListener("sizeResultListener")
            { requestKey: String, bundle: Bundle ->
                onSizeDialogResult(
                    recommendation,
                    requestKey,
                    bundle
                )
            }

            val isLoggedIn = RepositoryLocator.customerRepository.isLoggedIn
            val product = recommendation.product
            // Only the first variant is offered. A product with no variants opens no dialog, even
            // though the result listener above is already registered.
            recommendation.product.variants.firstOrNull()?.let {
                // The price, reference price and unit texts are all built with that first variant,
                // so they match the variant shown in the dialog.
                val priceText = with(PriceFormatter) {
                    product.buildProductPriceText(
                        requireContext(),
                        isLoggedIn,
                        selectedVariant = it
                    )
                }
                val referencePriceText = with(PriceFormatter) { product.buildReferencePriceText(requireContext(), it) }
                val unitText =
                    with(PriceFormatter) { product.formatComparePerUnit() }
                val factory = SizeRecommendationDialog.Factory
                // The dialog is shown with requireFragmentManager, the same manager this
                // fragment's setFragmentResultListener listens on. Its result under
                // "sizeResultListener" therefore reaches onSizeDialogResult.
                factory.newInstance(
                    arguments,
                    recommendation.product.productId,
                    it,
                    recommendation.product.styleNumber,
                    product.title,
                    priceText,
                    referencePriceText,
                    unitText,
                    "similarProducts",
                    position
                )
                    .show(requireFragmentManager(), "PLP_SIZE")
            }
        }
    }

    /**
     * Dispatches on the action stored under "sizeDialogResultTypeAddToBasket". A null or unknown
     * action and the dismiss action do nothing. In every case the stored result is cleared at the
     * end.
     */
    private fun onSizeDialogResult(
        recommendation: Recommendation,
        requestKey: String,
        bundle: Bundle
    ) {
        bundle.getString("sizeDialogResultTypeAddToBasket")
        when (bundle.getString("sizeDialogResultTypeAddToBasket")) {
            "sizeDialogResultActionOpenObbeRa" -> {
                val itemListId =
                    bundle.getString("sizeDialogResultItemListId")
                // getInt defaults to -1, and takeIf maps that -1 to null. A real index such as 0
                // passes through unchanged.
                val itemListIndex =
                    bundle.getInt("sizeDialogResultItemListIndex", -1)
                        .takeIf { it != -1 }
                // onImpression was set in onCreateView to onSimilarProductSelected. This branch
                // therefore opens the product detail screen for the recommendation, with "shop" as
                // the parent activity.
                viewModel?.onImpression?.invoke(
                    recommendation,
                    "shop",
                    itemListId,
                    itemListIndex
                )
            }
            "sizeDialogResultActionHotReload" -> {
                // With a default, getString returns "" when the key is missing or holds null. The
                // !! below cannot throw.
                val productId =
                    bundle.getString("sizeDialogResultProductId", "")
                val itemListIndex =
                    bundle.getInt("sizeDialogResultItemListIndex", -1)
                        .takeIf { it != -1 }
                // Goes through onProductClicked to onSimilarProductClick. The null brand becomes
                // "" in the deep link.
                viewModel?.onProductClicked?.invoke(
                    recommendation.slotId,
                    productId!!,
                    null,
                    itemListIndex
                )
            }
            "sizeDialogResultActionAddToBasket" -> {
                val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                val trackingSrc =
                    bundle.getString("sizeDialogResultTrackingSrc", "")
                // The size and product arrive as JSON strings and are parsed here. A missing key
                // parses the empty default.
                val productVariantSize =
                    gsonInstance.safeFromJson(
                        bundle.getString("sizeDialogResultSize", ""),
                        ProductVariantSize::class.java
                    )
                val product =
                    gsonInstance.safeFromJson(
                        bundle.getString("sizeDialogResultSizeProduct", ""),
                        Product::class.java
                    )
                // Defaults to "" rather than null. At the start of addToBasket, a product without
                // its own category therefore falls back to "" and never to null.
                val primaryCategoryId =
                    bundle.getString("sizeDialogResultPrimaryCategoryId", "")
                val isSizeRecommendation = bundle.getBoolean(
                    "sizeDialogResultIsSizeRecommendation",
                    false
                )
                val itemListId =
                    bundle.getString("sizeDialogResultItemListId")
                val itemListIndex =
                    bundle.getInt("sizeDialogResultItemListIndex", -1)
                        .takeIf { it != -1 }
                // Nothing is added when the size cannot be parsed. A product that cannot be parsed
                // still goes ahead, with null as the product and 0.0 as the price in tracking.
                productVariantSize?.let {
                    addToBasket(
                        sizeId!!,
                        trackingSrc,
                        it,
                        product,
                        primaryCategoryId,
                        isSizeRecommendation,
                        itemListId,
                        itemListIndex
                    )
                }
            }
            "sizeDialogResultActionAddToNotify" -> {
                val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                val baseId = bundle.getString("sizeDialogResultBaseId", "")
                val sizeLabel =
                    bundle.getString("sizeDialogResultSizeLabel", "")
                val productId =
                    bundle.getString("sizeDialogResultProductId", "")
                val primaryCategoryId =
                    bundle.getString("sizeDialogResultPrimaryCategoryId", "")
                val addItem =
                    bundle.getBoolean("sizeDialogResultAddItem", false)
                // addItem defaults to false, so a bundle without it asks the notifier to remove
                // rather than add.
                toggleNotification(
                    addItem,
                    sizeId!!,
                    baseId!!,
                    sizeLabel!!,
                    productId,
                    primaryCategoryId
                )
            }
            "sizeDialogResultActionDismiss" -> {
            }
        }
        // Removes any stored result for this key, so the same answer is not delivered again when a
        // listener is registered later.
        clearFragmentResult("sizeResultListener")
    }

    /**
     * Handles the result-dialog answer. Go-to-basket runs onDismiss, which onCreateView sets to
     * openWishlistTab. Go-to-wishlist runs onRefresh, which is set to openShopTab. Any other
     * action is ignored.
     */
    private fun onSnackbarResult(requestKey: String, bundle: Bundle) {
        when (bundle.getString("snackbarAddToBasketResultAction")) {
            "snackbarAddToBasketResultActionGoToBasket" -> {
                viewModel?.onDismiss?.invoke()
            }
            "snackbarAddToBasketResultActionGoToWishlist" -> {
                viewModel?.onRefresh?.invoke()
            }
        }
    }

    /**
     * Opens the main deep link at "/tab" with id "2" and nosplash set to "true".
     */
    private fun openShopTab() {
        DeepLink(DeepLink.Host.MAIN)
            .setPath("/tab")
            .addQueryParameter("id", "2")
            .addQueryParameter("nosplash", "true")
            .open(requireContext())
    }

    /**
     * Uses the same deep link as openShopTab, but with id "3".
     */
    private fun openWishlistTab() {
        DeepLink(DeepLink.Host.MAIN)
            .setPath("/tab")
            .addQueryParameter("id", "3")
            .addQueryParameter("nosplash", "true")
            .open(requireContext())
    }

    /**
     * Opens detail only when there is a recommendation and its product has at least one variant.
     * openProductDetail takes both as non-null values.
     */
    private fun onSimilarProductSelected(
        recommendation: Recommendation?,
        parentActivity: String?,
        itemListId: String?,
        itemListIndex: Int?,
    ) {
        val variant = recommendation?.product?.variants?.firstOrNull()

        safeLet(recommendation, variant) { safeRecommendation, safeVariant ->
            openProductDetail(parentActivity, itemListId, itemListIndex, safeRecommendation, safeVariant)
        }
    }

    private fun openProductDetail(
        parentActivity: String?,
        itemListId: String?,
        itemListIndex: Int?,
        recommendation: Recommendation,
        variant: ProductVariant
    ) {
        // Requires a variantId of at least four characters. The code drops the first four and
        // removes underscores. Example: "ABCD12_34" gives "1234", which is passed on with the
        // prefix "boss-".
        val originColorId: String =
            variant.variantId.substring(4, variant.variantId.length).replace("_", "")
        // A null parent activity is passed as "". Every other value comes straight from the
        // recommendation's product and the chosen variant.
        pushFragment(
            ProductDetailFragment.newInstance(
                recommendation.product.hbClass,
                recommendation.product.title,
                recommendation.product.productId,
                recommendation.product.currency,
                "boss-$originColorId",
                variant,
                parentActivity ?: "",
                recommendation.product.primaryCategoryId,
                recommendation.product.brand.title,
                recommendation.product.productLine,
                recommendation.product.getListPrice(),
                itemListId,
                itemListIndex,
            )
        )
    }

    /**
     * Sends the slot click without observing it, then opens the product detail deep link.
     * itemListId is always "similarProducts". A null brand becomes "", and a null index becomes
     * "-1", which is the sentinel the size dialog path also uses.
     */
    private fun onSimilarProductClick(
        slotId: String,
        productId: String,
        productBrand: String?,
        itemListIndex: Int?,
    ) {
        RepositoryLocator.recommendationRepository.trackClick(slotId)
            .loadInBackground()

        DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", productId)
            .addQueryParameter("productBrand", productBrand ?: "")
            .addQueryParameter("parentActivity", "pdp_similarProducts")
            .addQueryParameter("itemListId", "similarProducts")
            .addQueryParameter("itemListIndex", (itemListIndex ?: -1).toString())
            .open(requireContext())
    }

    /**
     * Shows the chat fragment on the activity's fragment manager, not on this fragment's manager.
     */
    private fun openLiveChat() {
        TrackingFragment.newInstance("helpButton").show(
            requireActivity().supportFragmentManager,
            "LIVE_PERSON_CHAT_FRAGMENT"
        )
    }

    /**
     * Replaces the adapter's items before the state changes. Null data clears the list, so a
     * LOADING emission with no data empties the grid. ERROR maps to RELOAD, SUCCESS to NONE, and
     * every other status to LOADING.
     */
    private fun updateLoadingState(orderResource: DataResource<*>) {
        viewModel?.items?.viewModels = orderResource.data as List<RecyclerViewViewModel>? ?: emptyList()
        when (orderResource.status) {

            DataResource.Status.ERROR -> binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.RELOAD)
            DataResource.Status.SUCCESS -> binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
            else -> binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
        }
    }

    /**
     * The view model must exist before variantSource and the callbacks are set. A missing
     * argument, a null one or one that is not a ProductVariant throws IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("Similar items")
        viewModel = ViewModelProvider(this)[SimilarProductsViewModel::class.java]
        viewModel?.variantSource?.value =
            arguments?.getSerializable("ProductVariant") as? ProductVariant
                ?: throw IllegalArgumentException("Missing brand")
        // Assigned once per fragment instance here. The callbacks set in onCreateView are assigned
        // again for each new view.
        viewModel?.onProductSelected = { recommendation: Recommendation, position: Int? ->
            onRecommendationSelected(
                recommendation,
                position
            )
        }

        // Registered for the fragment's whole life. onDestroy clears any result stored under this
        // key.
        setFragmentResultListener("snackbarAddToBasketResultListener") { requestKey: String, bundle: Bundle ->
            onSnackbarResult(
                requestKey,
                bundle
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_similar_product_list, container, false)

        // The list and loading state follow every emission of itemsLiveData through
        // updateLoadingState.
        val orderObserver = Observer<DataResource<*>> { orderResource ->
            updateLoadingState(orderResource)
        }
        // The lifecycle owner is the view, so the observer goes with it and each onCreateView adds
        // one anew.
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner, orderObserver)
        // These lambdas bind the view model's callbacks to this fragment's navigation. Each new
        // view assigns them again.
        viewModel?.onRefresh = { openShopTab() }
        viewModel?.onDismiss = { openWishlistTab() }
        viewModel?.onImpression = { recommendation, parentActivity, itemListId, itemListIndex ->
            onSimilarProductSelected(
                recommendation,
                parentActivity,
                itemListId,
                itemListIndex,
            )
        }
        viewModel?.onProductClicked = { slotId, productId, productBrand, itemListIndex ->
            onSimilarProductClick(
                slotId,
                productId,
                productBrand,
                itemListIndex,
            )
        }
        viewModel?.onAction = {
            openLiveChat()
        }

        return binding?.root
    }

    /**
     * The stored snackbar result is cleared before the fragment goes away, so no pending answer
     * remains under that key.
     */
    override fun onDestroy() {
        clearFragmentResult("snackbarAddToBasketResultListener")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gridSpanCount / 4 is 8 / 4 = 2 columns. View type 1 takes both spans. View type 0 takes
        // 1 span when isSingleColumn is true for its position, otherwise 2. Any other type takes 1
        // span.
        val layoutManager = GridLayoutManager(context, gridSpanCount / 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = viewModel?.items?.getItemViewType(position)
                return when (viewType) {
                    1 -> gridSpanCount / 4
                    0 -> {
                        if (ProductViewHolder.isSingleColumn(position)) {
                            1
                        } else {
                            gridSpanCount / 4
                        }
                    }
                    else -> 1
                }

            }
        }
        // With the cache on, span indexes are remembered per position. Span sizes must stay stable
        // for a position unless the adapter reports a change.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = layoutManager
        // The decoration gets the same span count and lookup as the layout manager, so its padding
        // agrees with where each item is placed.
        binding?.recyclerView?.addItemDecoration(
            PaddingItemDecoration(
                requireContext().resources.getDimensionPixelSize(R.dimen.product_item_padding_2),
                gridSpanCount / 4,
                layoutManager.spanSizeLookup
            )
        )
        binding?.recyclerView?.adapter = viewModel?.items


        // Removes any listeners already on the list first, so exactly one impression listener is
        // attached.
        binding?.recyclerView?.clearOnScrollListeners()
        // Only ProductRecommendationViewModel items are tracked or counted as visible. List name
        // and category name are the same string. Any other item yields a null bundle.
        binding?.recyclerView?.addOnScrollListener(ImpressionScrollListener(object : ImpressionScrollListener.ListHost {
            override fun getPageType(): PageType {
                return getScreenModel()
            }

            override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
                return viewModel is ProductRecommendationViewModel
            }

            override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
                return viewModel is ProductRecommendationViewModel
            }

            override fun getListName(): String {
                return "orderhistory-RECO_PRODUCT_1"
            }

            override fun getCategoryName(): String {
                return "orderhistory-RECO_PRODUCT_1"
            }

            override fun buildBundle(productViewModel: RecyclerViewViewModel, position: Int): Bundle? {
                if (productViewModel is ProductRecommendationViewModel) {
                    return productViewModel.recomendation.product.productBundle(position)
                }
                return null
            }
        }))
        // A screen view is sent each time a view is created, not once per fragment.
        EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)

    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    /**
     * The brand title is lowercased into the path. Example: the title "Alpha" gives
     * "/alpha/MyAccount/orderHistory/shopSimilar".
     */
    override fun getScreenName(): String {
        val brandName =
            RepositoryLocator.settingsRepository.getBrand().title.lowercase()
        return String.format("/%s/MyAccount/orderHistory/shopSimilar", brandName)
    }

    override fun getScreenId(): String {
        return "MyAccount/orderHistory/shopSimilar"
    }

    companion object {

        /**
         * Every use divides this by 4, which gives the 2 columns of the grid.
         */
        const val gridSpanCount: Int = 8

        private const val TAG = "javaClass"

        /**
         * Accepts a null variant and stores it under "ProductVariant". onCreate throws if that
         * value is null.
         */
        fun newInstance(productVariant: ProductVariant?): SimilarProductsFragment {
            val fragment = SimilarProductsFragment()
            val args = Bundle()
            args.putSerializable("ProductVariant", productVariant)
            fragment.setArguments(args)
            return fragment
        }
    }
}
