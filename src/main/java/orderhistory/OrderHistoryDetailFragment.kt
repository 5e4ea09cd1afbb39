/*
 * Shows one order's details as a single vertical list of rows. onCreate reads the order id
 * arguments and starts loading through OrderDetailViewModel. onViewCreated observes the result,
 * and every emission rebuilds the rows from scratch: payment info, an optional return-label
 * button, delivery parcels with product lists behind headers, returned parcels, then a summary.
 * Product rows lead to a size dialog whose result comes back under "sizeResultListener" and
 * triggers add-to-basket, availability notification or navigation. A successful add shows a result
 * dialog whose answer returns through the "snackbarAddToBasketResultListener" registered in
 * onCreate.
 */
package orderhistory

import analytics2.Analytics
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.orders.detail.OrderDetailAdapter
import app.orders.detail.OrderDetailAdapter.ButtonViewModel
import app.orders.detail.OrderDetailAdapter.DeliveryParcelViewModel
import app.orders.detail.OrderDetailAdapter.ExpandableHeaderViewModel
import app.orders.detail.OrderDetailAdapter.PaymentInfoViewModel
import app.orders.detail.OrderDetailAdapter.ProductViewModel
import app.orders.detail.OrderDetailAdapter.ReturnParcelViewModel
import app.orders.detail.OrderDetailAdapter.SpacerViewModel
import app.orders.detail.OrderDetailAdapter.SummaryViewModel
import app.orders2.OrderHistoryFragment
import app.parcel.ReturnStatus
import app.product.dao.findVariantInProduct
import app.recommendations.OrderDetailViewModel
import app.recommendations.OrderDetailViewModel.OrderDetailData
import app.tracking.AnalyticsTracker
import app.tracking.basketItemBundles
import app.tracking.basketParams
import app.tracking.productParams
import app.ui.binding.CategoryListBindingBase
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import deeplink.DeepLink
import di.koin.FactoryStrategyHolder
import product.display.ParcelStatusFormatter
import product.display.PriceFormatter
import product.display.createTrackingInfo
import product.display.getListPrice
import productavailability.AvailabilityNotifier
import returnlabel.ReturnLabelDialog
import returnlabel3.ReturnLabelDialogFragment

class OrderHistoryDetailFragment : BaseToolbarFragment() {
    companion object {
        private const val JAVA_CLASS_KEY = "javaClass"
        const val MAX_VIEW_TYPES = 8

        /**
         * A null orderId is accepted here, but onCreate then throws IllegalArgumentException, so
         * callers must pass a real id.
         */
        fun newInstance(orderId: String?, translateOrderId: Boolean = false): OrderHistoryDetailFragment =
            OrderHistoryDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putBoolean("translateOrderId", translateOrderId)
                }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and view
     * updates that arrive while no view exists do nothing.
     */
    private var binding: CategoryListBindingBase? = null
    /**
     * Built lazily by the viewModels delegate on first access, using the factory below, and scoped
     * to this fragment.
     */
    private val viewModel: OrderDetailViewModel by viewModels { createViewModelFactory() }
    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onCreateView,
     * so it outlives view recreation.
     */
    private val adapter = OrderDetailAdapter()

    private fun createViewModelFactory() = OrderDetailViewModel.Companion.Factory()

    override fun getScreenModel(): PageType
        = PageType.MY_ACCOUNT
    /**
     * Built from the mandator's country in lower case, for example country "DE" gives
     * "/de/MyAccount/orderHistory/detail".
     */
    override fun getScreenName(): String
        {
            val country = RepositoryLocator
                .instance
                .settingsRepository
                .getMandator().country
                .lowercase()
            return "/$country/MyAccount/orderHistory/detail"
        }
    override fun getScreenId(): String
        = "MyAccount/orderHistory/detail"

    /**
     * Loading starts here, before any view exists; the result is picked up by the observer that
     * onViewCreated registers on the same LiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId = arguments?.getString("orderId") ?: throw IllegalArgumentException("Missing orderId")
        val translateOrderId = arguments?.getBoolean("translateOrderId", false)
            ?: throw IllegalArgumentException("Missing translateOrderId")
        // Plain title shown until a successful load lets showOrderNumberTitle append the displayed
        // order id.
        setTitle(getString(R.string.activity_overview_order_title))

        viewModel.loadOrderDetail(orderId, translateOrderId)

        // Stays registered until onDestroy clears it, so results from the add-to-basket dialog are
        // received while this fragment exists.
        setFragmentResultListener("snackbarAddToBasketResultListener") { requestKey, bundle ->
            handleSnackbarResult(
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_order_detail, container, false)
        // Vertical list with small padding between rows; the adapter's rows come from
        // buildOrderItems.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.addItemDecoration(PaddingItemDecoration(resources.getDimensionPixelSize(R.dimen.small)))
        binding?.recyclerView?.adapter = adapter

        return binding?.root
    }

    override fun onDestroy() {
        // Cleared here rather than in onDestroyView, matching its registration in onCreate.
        clearFragmentResultListener("snackbarAddToBasketResultListener")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, and each emission replaces the whole row
        // list, including intermediate LOADING states.
        viewObserve(viewModel.getOrderDetail()) { onOrderDataChanged(it as DataResource<OrderDetailData>?) }

        trackView()
    }

    private fun trackView() {
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    /**
     * A resource without data yields an empty list, so loading and error states clear any rows
     * shown before.
     */
    private fun onOrderDataChanged(viewDataResource: DataResource<OrderDetailData>?) {
        updateLoadingState(viewDataResource)
        showOrderNumberTitle(viewDataResource)

        val viewModels = viewDataResource?.data?.let { buildOrderItems(it) } ?: emptyList()
        adapter.viewModels = viewModels
    }

    /**
     * ERROR turns the fallback view into a reload prompt, SUCCESS hides it, and LOADING or a null
     * resource shows the spinner.
     */
    private fun updateLoadingState(dataResource: DataResource<OrderDetailData>?) {
        val loadingView = binding?.loadingFallbackView ?: return
        when (dataResource?.status) {
            DataResource.Status.ERROR -> {
                loadingView.setState(LoadingFallbackView.LoadingState.RELOAD)
                loadingView.setMessage(loadingView.context.getString(R.string.activity_overview_order_loading_error))
                loadingView.setButtonLabel(loadingView.context.getString(R.string.load_button_title))
                loadingView.setOnReloadListener(::retryLoad)
            }
            DataResource.Status.SUCCESS -> loadingView.setState(LoadingFallbackView.LoadingState.NONE)
            else -> loadingView.setState(LoadingFallbackView.LoadingState.LOADING)
        }
    }

    /**
     * Retry does not reload this order in place; it pops this screen and pushes a fresh order
     * history list.
     */
    private fun retryLoad() {
        popFragment()
        pushFragment(OrderHistoryFragment.newInstance())
    }

    private fun showOrderNumberTitle(viewDataResource: DataResource<OrderDetailData>?) {
        // Only a successful load changes the title, for example "<order title> 12345"; errors keep
        // the plain title from onCreate.
        if (viewDataResource?.status == DataResource.Status.SUCCESS) {
            val orderNumberTitle = getString(R.string.activity_overview_order_title)
            setTitle("$orderNumberTitle ${viewDataResource?.data?.displayedOrderId}")
        }
    }

    /**
     * Builds rows in a fixed order. For one active parcel and no returns the result is
     * PaymentInfo, Spacer, optional Button, DeliveryParcel, expanded header, that parcel's
     * products, Summary. Parcels whose items match no displayed product are left out completely.
     */
    private fun buildOrderItems(viewData: OrderDetailData): List<RecyclerViewViewModel> {
        val viewModels = ArrayList<RecyclerViewViewModel>()
        // Country name is rendered in the mandator's own locale, not the device locale.
        val country = RepositoryLocator.instance.settingsRepository.getMandator().run {
            locale.getDisplayCountry(locale)
        }
        val settingsRepository = FactoryStrategyHolder.getService<SettingsRepository>()
        viewModels.add(PaymentInfoViewModel(viewData.orderEntity, country, settingsRepository))
        viewModels.add(SpacerViewModel())

        if (viewData.showReturnLabelButton) {
            viewModels.add(ButtonViewModel {
                showReturnDialog(viewData)
            })
        }

        // Splits the order's parcels into a pair of active parcels and returned parcels, handled
        // in two separate passes below.
        val (activeParcels, returnedParcels) = ParcelStatusFormatter
            .splitReturnedParcels(viewData.orderEntity.parcels)

        // active parcels, not returned parcels, just groups with a basket product
        val pairParcels = ParcelStatusFormatter.pairParcelsWithIndex(
            activeParcels, viewData.orderEntity.confirmationStatus
        )
        // Each pair holds a parcel and the index the formatter assigned to it, which the parcel
        // row receives.
        pairParcels.forEach { (parcel, index) ->
            val productViewModels = createParcelProductViewModels(parcel, viewData, false)
            // if no products, so no basket product, don't show parcel
            if (productViewModels.isNotEmpty()) {
                viewModels.add(
                    DeliveryParcelViewModel(
                        parcel,
                        viewData.orderEntity,
                        index,
                        ::onClickParcelTracking
                    )
                )
                // Active parcel products start expanded only when the order has no returned
                // parcels; otherwise the header starts collapsed and products appear on tap.
                val productViewModelExpanded = returnedParcels.isEmpty()
                val productExpandable = createParcelExpandable(
                    productViewModels,
                    viewModels,
                    context?.resources?.getString(R.string.orders_label_show_products),
                    productViewModelExpanded
                )
                // The header must be in the list before insertProductsAfter runs, because that
                // method finds the insert position by the header's id.
                viewModels.add(productExpandable)
                if (productViewModelExpanded) {
                    insertProductsAfter(viewModels, productExpandable, productViewModels)
                }
            }
        }

        // returned parcels; their products are only listed once the return has arrived
        val pairReturnedParcels = ParcelStatusFormatter.pairParcelsWithIndex(
            returnedParcels, viewData.orderEntity.confirmationStatus
        )
        // A returned parcel always gets its own row, even when it ends up with no products.
        pairReturnedParcels.forEach { (parcel, index) ->
            val returnStatus = ReturnStatus.fromParcel(parcel, viewData.orderEntity.confirmationStatus)
            viewModels.add(
                ReturnParcelViewModel(
                    parcel,
                    viewData.orderEntity,
                    index,
                    ::onClickParcelTracking
                )
            )
            // Products of a returned parcel are listed only for these three statuses, and they are
            // built with isReturned true.
            if (
                returnStatus == ReturnStatus.RETURNRECEIVED ||
                returnStatus == ReturnStatus.WAREHOUSEPROCESSING ||
                returnStatus == ReturnStatus.REFUNDED
            ) {
                val productViewModels = createParcelProductViewModels(parcel, viewData, true)
                // if no products, so no basket product, don't show products
                if (productViewModels.isNotEmpty()) {
                    // Returned parcel products are always shown expanded, independent of the
                    // active parcels.
                    val productExpandable = createParcelExpandable(
                        productViewModels,
                        viewModels,
                        context?.resources?.getString(R.string.order_return_label_show_return_products),
                        true
                    )
                    viewModels.add(productExpandable)
                    insertProductsAfter(viewModels, productExpandable, productViewModels)
                }
            }
        }

        // The summary row is always last.
        viewModels.add(SummaryViewModel(viewData.orderEntity))

        return viewModels
    }

    private fun showReturnDialog(viewData: OrderDetailData) {
        // A null availability flag is treated like false and falls back to ReturnLabelDialog.
        if (viewData.returnLabelQrCodeAvailable == true) {
            ReturnLabelDialogFragment.newInstance(viewData.orderEntity.orderId)
                .show(requireActivity().supportFragmentManager, ReturnLabelDialogFragment::class.java.simpleName)
        } else {
            ReturnLabelDialog.factory
                .newInstance(viewData.orderEntity.orderId)
                .show(requireActivity().supportFragmentManager, ReturnLabelDialog::class.java.simpleName)
        }
    }

    /**
     * Called after the size dialog reports an add-to-basket. When a base product is given, its own
     * primaryCategoryId takes precedence over the one passed in for tracking. The basket result is
     * observed and passed to handleAddToBasketResult.
     */
    private fun addToBasketFromSizeDialog(
        productId: String,
        trackingSrc: String?,
        trackingSizeVariant: ProductVariantSize,
        trackingBaseProduct: Product?,
        primaryCategoryId: String?,
        isSizeRecommendation: Boolean,
        itemListId: String?
    ) {
        val trackingInfo = trackingBaseProduct?.let {
            it.createTrackingInfo(it.primaryCategoryId ?: primaryCategoryId, itemListId)
        }
        val dataResource = viewModel.getProductTracking(productId, 1, trackingInfo)
        observe(dataResource.loadInBackground()) {
            handleAddToBasketResult(
                primaryCategoryId,
                trackingSizeVariant,
                trackingBaseProduct,
                it
            )
        }
    }

    /**
     * ERROR shows an API error dialog, SUCCESS reports the add to both analytics trackers and
     * shows the result dialog, and LOADING or null does nothing.
     */
    private fun handleAddToBasketResult(
        primaryCategoryId: String?,
        trackingSizeVariant: ProductVariantSize,
        trackingBaseProduct: Product?,
        result: DataResource<Basket>?
    ) {
        when (result?.status) {
            DataResource.Status.ERROR -> {
                result?.let { ErrorDialogs.showApiError(requireContext(), it.toApiError()) }
            }
            DataResource.Status.SUCCESS -> {
                val basket = result?.data
                val itemId = trackingSizeVariant.sizeId
                val dimension8 = trackingSizeVariant.variantId
                // A missing base product is tracked with price 0.0 and an empty currency.
                val price = trackingBaseProduct?.price ?: 0.0
                val currency = trackingBaseProduct?.currency ?: ""
                val items = basket?.productItems?.basketItemBundles() ?: emptyList()

                AnalyticsTracker.ECommerceEvents.trackAddToCart(
                    getScreenModel(),
                    requireActivity(),
                    1,
                    primaryCategoryId,
                    itemId,
                    dimension8,
                    price,
                    currency,
                    items
                )

                // Quantity 1 is reported, the same as in trackAddToCart above.
                Analytics.CartTracking.addToCart(
                    trackingBaseProduct?.price ?: 0.0,
                    trackingSizeVariant.sizeId,
                    trackingBaseProduct?.productId ?: "",
                    trackingSizeVariant.variantId,
                    trackingSizeVariant.size.value,
                    1,
                    basket?.shipments?.map { it.shippingMethod?.id ?: "" }
                        ?.ifEmpty { listOf("") } ?: listOf(""),
                    basket?.coupons?.map { it.code }?.ifEmpty { listOf("") } ?: listOf(""),
                    trackingBaseProduct?.productParams() ?: emptyMap(),
                    basket?.productItems?.basketParams() ?: emptyMap()
                )
                // Shown on parentFragmentManager; its button choice comes back through
                // handleSnackbarResult.
                AddToBasketResultDialog.Factory.newInstance("BASKET").show(
                    parentFragmentManager, "ORDER_BASKET_SNACKBAR"
                )
            }
            else -> {}
        }
    }

    private fun addToNotifyList(
        add: Boolean,
        sizeId: String,
        baseId: String,
        sizeLabel: String
    ) {
        val context = requireContext()
        // A new notifier is created on every call; add decides whether the size is added to or
        // removed from notifications.
        AvailabilityNotifier(context, parentFragmentManager).updateNotification(
            add,
            sizeId,
            baseId,
            sizeLabel
        )
    }

    private fun onClickParcelTracking(trackingLink: String?) {
        CustomTabLauncher.openUrl(requireContext(), Uri.parse(trackingLink))
    }

    /**
     * Without a network product the user only gets a toast and no navigation takes place.
     */
    private fun onClickProduct(basketProductItem: BasketProductItem, networkProduct: Product?, brand: String?) {
        // let runs on the fragment here, so return leaves onClickProduct itself.
        networkProduct ?: let {
            Toast.makeText(requireContext(), R.string.basket_label_product_not_available, Toast.LENGTH_SHORT).show()
            return
        }

        // Opens the product by the basket item's sku, using ProductBrand.NONE's tracking id when
        // no brand is known.
        DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", basketProductItem.sku)
            .addQueryParameter("productBrand", brand ?: ProductBrand.NONE.trackingId)
            .open(requireContext())
    }

    private fun onClickReOrder(
        basketProductItem: BasketProductItem,
        product: Product?,
        isReturned: Boolean,
        onSizeDialogInit: (() -> Unit)?
    ) {
        // With a null product the tap is silently ignored.
        if (product != null) {
            loadSizeOptionsAndShowDialog(
                basketProductItem,
                product,
                isReturned = isReturned,
                onInit = onSizeDialogInit
            )
        }
    }

    private fun onClickShopSimilar(basketProductItem: BasketProductItem, product: Product?) {
        product ?: return
        // The variant shown as the base for similar products is the one that matches the basket
        // item's sku.
        val variant = product.findVariantInProduct(basketProductItem.sku)
        pushFragment(SimilarProductsFragment.newInstance(variant))
    }

    private fun handleSnackbarResult(requestKey: String, bundle: Bundle) {
        // Only the two known actions navigate, each to a different main tab; a missing or other
        // action is ignored.
        when (bundle.getString("snackbarAddToBasketResultAction")) {
            "snackbarAddToBasketResultActionGoToBasket" -> {
                DeepLink(DeepLink.Host.MAIN)
                    .setPath("/tab")
                    .addQueryParameter("id", "3")
                    .addQueryParameter("nosplash", "true")
                    .open(requireContext())
            }
            "snackbarAddToBasketResultActionGoToWishlist" -> {
                DeepLink(DeepLink.Host.MAIN)
                    .setPath("/tab")
                    .addQueryParameter("id", "2")
                    .addQueryParameter("nosplash", "true")
                    .open(requireContext())
            }
        }
    }

    private fun openProductWithSource(product: Product?, productSource: String?, itemListId: String?) {
        // Opens nothing when the product is null or has no variants; otherwise its first variant
        // is used.
        val variant = product?.variants?.firstOrNull()
        safeLet(product, variant) { product, variant ->
            openProductDetailPage(productSource, itemListId, product, variant)
        }
    }

    private fun openProductDetailPage(
        productSource: String?,
        itemListId: String?,
        product: Product,
        variant: ProductVariant
    ) {
        // Drops the first four characters and all underscores, for example "ABCD12_34" becomes
        // "1234" for productSerial; an id shorter than four characters throws
        // StringIndexOutOfBoundsException.
        val variantId = variant.variantId
            .substring(4, variant.variantId.length)
            .replace("_", "")

        pushFragment(
            ProductDetailFragment.newInstance(
                hbClass = product.hbClass,
                productTitle = product.title,
                productId = product.productId,
                productCurrency = product.currency,
                productSerial = "boss-$variantId",
                productVariant = variant,
                productSource = productSource ?: "",
                relatedProductTrackingSource = product.primaryCategoryId,
                brand = product.brand.title,
                productLine = product.productLine,
                listPrice = product.getListPrice(),
                listId = itemListId,
                listIndex = null
            )
        )
    }

    private fun reorderProduct(productId: String, brand: String?, isReturned: Boolean) {
        // The list id tells tracking whether the product was reordered from a returned parcel or
        // from a delivered one.
        val itemListId = if (isReturned) {
            "orderHistoryReturnDetail"
        } else {
            "orderHistoryOrderDetail"
        }

        // A null brand is sent as an empty string, unlike onClickProduct, which uses
        // ProductBrand.NONE.
        DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", productId)
            .addQueryParameter("productBrand", brand ?: "")
            .addQueryParameter("parentActivity", "pdp_reorder")
            .addQueryParameter("itemListId", itemListId)
            .open(requireContext())
    }

    /**
     * Pairs each parcel item with the first displayed basket item whose sku equals its productId.
     * Items without a match are dropped, and a parcel with no items gives an empty list.
     */
    private fun createParcelProductViewModels(
        parcel: Parcel,
        viewData: OrderDetailData,
        isReturned: Boolean
    ): List<RecyclerViewViewModel> {
        // keep only the parcel items that have a matching basket item
        val basketProducts = parcel.productItems?.mapNotNull { productItem ->
            val basketProduct = viewData.displayedProducts.firstOrNull { basketItem ->
                return@firstOrNull basketItem.sku == productItem.productId
            }
            return@mapNotNull basketProduct?.let { productItem to basketProduct }
        }.orEmpty()

        // With no matches this is -1, and mapIndexed then produces nothing.
        val maxPosition = basketProducts.size - 1

        return basketProducts.mapIndexed { position, pair ->
            val parcelProductItem = pair.first
            val basketProductItem = pair.second
            // Network products are matched case-insensitively on brand code plus style number, so
            // brand code "X" and style "123" match productId "x123".
            val networkProduct = viewData.networkProducts?.firstOrNull { networkProduct ->
                return@firstOrNull networkProduct.productId.equals(
                    RepositoryLocator.instance.settingsRepository.getMandator().getBrandCode() + basketProductItem.styleNumber,
                    ignoreCase = true
                )
            }
            // The seventh argument is true for every row except the last one of the parcel.
            ProductViewModel(
                basketProductItem,
                parcelProductItem,
                viewData.orderEntity,
                networkProduct,
                RepositoryLocator.instance.customerRepository.isLoggedIn,
                isReturned,
                position != maxPosition,
                ::onClickProduct,
                ::onClickReOrder,
                ::onClickShopSimilar
            )
        }
    }

    /**
     * The header's toggle callback edits the very list it was built into. Expanding inserts the
     * products right after the header; collapsing removes each of those product rows again.
     */
    private fun createParcelExpandable(
        productViewModels: List<RecyclerViewViewModel>,
        viewModels: ArrayList<RecyclerViewViewModel>,
        title: String?,
        expanded: Boolean
    ): ExpandableHeaderViewModel {
        // Declared first and assigned afterwards so that the callback can refer to its own header
        // when looking up its position.
        var expandableViewModel: ExpandableHeaderViewModel? = null

        expandableViewModel = ExpandableHeaderViewModel(
            countProductQuantity(productViewModels),
            title,
            expanded
        ) { productExpanded ->
            if (productExpanded) {
                // Uses the header's id; if no row has that id, indexOfFirst returns -1 and the
                // products are inserted at position 0.
                val productsInsertIndex = viewModels.indexOfFirst { viewModel ->
                    viewModel.id == expandableViewModel?.id
                } + 1
                viewModels.addAll(productsInsertIndex, productViewModels)
            } else {
                productViewModels.forEach {
                    viewModels.remove(it)
                }
            }
        }

        return expandableViewModel
    }

    /**
     * Same lookup as the expand callback, including the fallback to position 0 when the header's
     * id is not found.
     */
    private fun insertProductsAfter(
        viewModels: ArrayList<RecyclerViewViewModel>,
        productsExpandableViewModel: ExpandableHeaderViewModel?,
        productViewModels: List<RecyclerViewViewModel>
    ) {
        val productsInsertIndex = viewModels.indexOfFirst { viewModel ->
            viewModel.id == productsExpandableViewModel?.id
        } + 1
        viewModels.addAll(productsInsertIndex, productViewModels)
    }

    private fun countProductQuantity(productViews: List<RecyclerViewViewModel>): Int {
        // Parcel quantity is preferred over basket quantity; rows with parcel quantities 2 and 1
        // give 3, and any non-product row counts as 1.
        return productViews.sumBy { viewModel ->
            when (viewModel) {
                is ProductViewModel -> viewModel.parcelProductItem?.quantity
                    ?: viewModel.basketProductItem.quantity
                else -> 1
            }
        }
    }

    /**
     * Waits for product availability entries, treating an error like an empty list. It then fills
     * the dialog options, registers the size result listener and shows the dialog. The dialog
     * appears only when a variant matching the sku is found and the productId is not null.
     */
    private fun loadSizeOptionsAndShowDialog(
        basketProductItem: BasketProductItem,
        product: Product,
        sizeSelectionProductVariant: ProductVariant? = null,
        options: HashMap<String, Any>? = null,
        isReturned: Boolean = false,
        onInit: (() -> Unit)? = null
    ) {
        val variant = product.findVariantInProduct(basketProductItem.sku)
        // A map passed in as options is filled in place; otherwise a new map is used.
        val hashMap = (options ?: HashMap())
        viewObserve(RepositoryLocator.instance.customerRepository.getProductAvailabilityEntries().loadInBackground()) { customerResource ->
            if (customerResource?.status != DataResource.Status.LOADING) {
                val sizeNotificationList = customerResource?.data ?: emptyList()
                hashMap["variantOptionSizeNotifications"] = sizeNotificationList
                hashMap["variantPrimaryCategoryId"] = product.primaryCategoryId ?: ""

                // set tracking string if the given options provide none
                if ((options?.get("variantOptionTracking") as? String).isNullOrEmpty()) {
                    hashMap["variantOptionTracking"] = "order"
                }

                hashMap["variantOptionOpenNewPdp"] = true

                // Registering again replaces any earlier listener for this key, and
                // handleSizeDialogResult clears it once a result has been handled.
                setFragmentResultListener("sizeResultListener") { requestKey, bundle ->
                    handleSizeDialogResult(product, isReturned, requestKey, bundle)
                }

                val isLoggedIn = RepositoryLocator.instance.customerRepository.isLoggedIn
                val priceFormatter = PriceFormatter
                val price = with(priceFormatter) {
                    product.buildProductPriceText(
                        requireContext(),
                        isLoggedIn,
                        selectedVariant = sizeSelectionProductVariant
                    )
                }
                val promotionLabel = with(priceFormatter) {
                    product.buildReferencePriceText(requireContext(), sizeSelectionProductVariant)
                }
                val listPrice = with(priceFormatter) { product.formatComparePerUnit() }

                // All three values must be non-null; otherwise no dialog is shown.
                safeLet(product, product.productId, variant) { product, productId, productVariant ->
                    showSizeDialog(
                        isReturned,
                        hashMap,
                        sizeSelectionProductVariant,
                        price,
                        promotionLabel,
                        listPrice,
                        onInit,
                        product,
                        productId,
                        productVariant
                    )
                }
            }
        }
    }

    private fun showSizeDialog(
        isReturned: Boolean,
        hashMap: HashMap<String, Any>,
        variant: ProductVariant?,
        price: CharSequence,
        promotionPrice: CharSequence?,
        listPrice: String?,
        dialogCallback: (() -> Unit)?,
        product: Product,
        productId: String,
        productVariant: ProductVariant
    ) {
        // Same list-id choice as reorderProduct, so the dialog and the reorder deep link track
        // returns the same way.
        val itemListId = if (isReturned) {
            "orderHistoryReturnDetail"
        } else {
            "orderHistoryOrderDetail"
        }
        // An explicitly chosen variant takes precedence over the one matched by sku.
        val slideTransition = SizeRecommendationDialog.newInstance(
            hashMap,
            productId,
            variant ?: productVariant,
            product.styleNumber,
            product.title,
            price,
            promotionPrice,
            listPrice,
            itemListId,
            null,
            dialogCallback
        )
        slideTransition.show(parentFragmentManager, "ORDER_SIZE")
    }

    private fun handleSizeDialogResult(
        product: Product,
        isReturned: Boolean,
        @Suppress("UNUSED_PARAMETER") requestKey: String,
        bundle: Bundle
    ) {
        bundle.getString("sizeDialogResultTypeAddToBasket")
        // The action is read from the "sizeDialogResultTypeAddToBasket" key, and each case reads
        // its own keys from the same bundle.
        when (bundle.getString("sizeDialogResultTypeAddToBasket")) {
            "sizeDialogResultActionAddToBasket" -> {
                // handle adding product to basket
                val sizeProductId = bundle.getString("sizeDialogResultSizeId", "")
                val trackingSrc = bundle.getString("sizeDialogResultTrackingSrc", "")
                val size = bundle.getString("sizeDialogResultSize", "")
                // The add-to-basket step only runs when the size JSON parses; a base product that
                // fails to parse is passed on as null.
                val trackingSizeVariant = gsonInstance.safeFromJson(size, ProductVariantSize::class.java)
                val trackingBaseProduct = gsonInstance.safeFromJson(
                    bundle.getString("sizeDialogResultSizeProduct", ""),
                    Product::class.java
                )

                val categoryId = bundle.getString("sizeDialogResultPrimaryCategoryId", "")
                val isSizeRecommendation = bundle.getBoolean("sizeDialogResultIsSizeRecommendation", false)
                val itemListId = bundle.getString("sizeDialogResultItemListId")
                @Suppress("UNUSED_VARIABLE")
                val itemListIndex = bundle.getInt("sizeDialogResultItemListIndex", -1)
                trackingSizeVariant?.let {
                    addToBasketFromSizeDialog(
                        sizeProductId,
                        trackingSrc,
                        trackingSizeVariant,
                        trackingBaseProduct,
                        categoryId,
                        isSizeRecommendation,
                        itemListId
                    )
                }
            }
            "sizeDialogResultActionDismiss" -> {
                // noop
            }
            "sizeDialogResultActionAddToNotify" -> {
                val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                val baseId = bundle.getString("sizeDialogResultBaseId", "")
                val sizeLabel = bundle.getString("sizeDialogResultSizeLabel", "")
                val isItemAdded = bundle.getBoolean("sizeDialogResultAddItem", false)

                addToNotifyList(isItemAdded, sizeId, baseId, sizeLabel)
            }
            "sizeDialogResultActionHotReload" -> {
                val productId = bundle.getString("sizeDialogResultProductId", "")
                // Reopens product detail through the reorder deep link, with no brand.
                reorderProduct(productId, null, isReturned)
            }
            "sizeDialogResultActionOpenObbeRa" -> {
                val itemListId = bundle.getString("sizeDialogResultItemListId")
                bundle.getInt("sizeDialogResultItemListIndex", -1)

                // Opens the detail page with "ORDER_SIZE" as its source and uses the product
                // captured when the listener was registered.
                openProductWithSource(product, "ORDER_SIZE", itemListId = itemListId)
            }
        }

        // Runs after every action, dismiss and unknown ones included, so each registration handles
        // exactly one dialog result.
        clearFragmentResultListener("sizeResultListener")
    }
}
