/*
 * Shows the signed-in customer's order history as a paged list and lets the customer reopen
 * products, track parcels and reorder sizes from it. The fragment observes the view model's orders
 * data; on each update it sets the loading view, rebuilds every row through updateOrderList and
 * buildOrderItems, then refreshes the title with the order count. Scrolling near the end asks the
 * view model for the next page until all orders are loaded. Reordering loads site preferences and
 * opens a size dialog, whose fragment result is routed to add-to-basket, availability notification
 * or the product page. The binding exists only between onCreateView and onDestroyView, so every
 * view access goes through safe calls.
 */
package app.orders2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.ErrorDialogs
import analytics2.Analytics
import app.analytics4.PageType
import app.main.BaseToolbarFragment
import browser.CustomTabLauncher
import app.chat.TrackingFragment
import deeplink.DeepLink
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.order.adapter.OrderParcelAdapter
import orderhistory.OrderHistoryDetailFragment
import app.orders3.OrderItemViewModel
import app.parcel.OrderStatus2
import app.parcel.ReturnStatus
import parcel.tracking.ParcelTrackingViewModel
import dalleza.OrderParcelViewModel
import app.product.dao.findVariantInProduct
import product.display.ParcelStatusFormatter
import product.display.PriceFormatter
import product.display.createTrackingInfo
import product.display.getListPrice
import productavailability.AvailabilityNotifier
import app.recyclerview.ClickableViewModel
import app.tracking.AnalyticsTracker
import app.tracking.basketItemBundles
import app.tracking.basketParams
import app.tracking.productParams
import app.ui.binding.LoadingListBinding
import app.ui.loading.LoadingViewModel
import ui.recycler.ItemViewModel
import app.ui.util.EndlessScrollListener
import app.viewholder.EmptyViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.OrderStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Locale

class OrderHistoryFragment : BaseToolbarFragment() {

  private var viewModelFactory: OrdersViewModel.Companion.ViewModelFactory? = null
  /**
   * Set in onCreateView and cleared in onDestroyView; callbacks arriving while no view exists
   * therefore touch nothing.
   */
  private var binding: LoadingListBinding? = null

  // Falls back to the default factory when none was provided.
  private val viewModel: OrdersViewModel by viewModels { viewModelFactory ?: OrdersViewModel.Companion.ViewModelFactory() }
  /**
   * Lives as long as the fragment, across view recreation; updateTitle also reads its current rows
   * to decide whether to show the count.
   */
  private val adapter = OrderParcelAdapter()

  companion object {
    fun newInstance() = OrderHistoryFragment()
  }

  /**
   * Row order per order is: header, groups for parcels not yet returned, rows for returned
   * parcels, then leftover products matched to no open parcel. Most groups are followed by an
   * ItemViewModel divider row. Returned rows are built first but collected separately so they
   * still land after the open parcels.
   */
  private fun buildOrderItems(orders: OrdersViewModel.OrdersViewData, order: OrderEntity, orderId: String): List<RecyclerViewViewModel> {
    val list = mutableListOf<RecyclerViewViewModel>()
    // build header
    list.add(OrderItemViewModel(
        order,
        orderId,
        ::onClickOrder
    ))

    // Parcels
    val splitOrderList =
        ParcelStatusFormatter.splitReturnedParcels(order.parcels)
    val parcelListNotReturned = splitOrderList.first
    val parcelListReturned = splitOrderList.second

    val listReturnProducts = mutableListOf<RecyclerViewViewModel>()

    for (parcel in parcelListReturned) {
      val returnStatus =
          ReturnStatus.fromParcel(parcel, order.confirmationStatus)

      // A returned parcel that lists product items becomes a product group titled by its return
      // status; one without product items becomes a tracking row instead.
      val items: List<RecyclerViewViewModel> = if (!parcel.productItems.isNullOrEmpty()) {
        val titleText = when (returnStatus) {
          ReturnStatus.RETURNRECEIVED -> getString(R.string.product_return_credit)
          ReturnStatus.REFUNDED -> getString(R.string.product_return)
          ReturnStatus.PAYMENTPROCESSED -> getString(R.string.product_return)
          ReturnStatus.WAREHOUSEPROCESSING -> getString(R.string.product_return_status_2)
          else -> getString(R.string.product_return_status_1)
        }

        // A fresh copy is made for every returned parcel, so matching here never removes items
        // from the list used for open parcels below. Gift wrapping and greeting-card lines are
        // dropped, and a null hasGreetingCard counts as no card.
        val basketProductItems = order.basketSummary
            ?.productItems
            ?.filter { !it.giftWrapping && it.hasGreetingCard != true }
            ?.toMutableList() ?: mutableListOf()
        // When the parcel id equals the RETURNED key, matched items stay in the copy, so a product
        // listed twice in the parcel maps to the same basket line twice.
        val basketProductItemsNoParcel = filterBasketItems(parcel, basketProductItems, removeFromList = parcel.id != OrderStatus2.RETURNED.key)
        val listProducts = orders.mapToProducts(basketProductItemsNoParcel)
        // If no basket line matches, the returned parcel adds no rows at all, not even a divider.
        if (basketProductItemsNoParcel.isNotEmpty()) {
          listOf(OrderParcelViewModel(
              "${order.orderId}_${parcel.id}",
              basketProductItemsNoParcel,
              listProducts,
              null,
              titleText,
              true,
              false,
              ::onClickProduct,
              ::onClickReOrderProduct), ItemViewModel())
        } else {
          listOf()
        }
      } else {
        listOf(
            ParcelTrackingViewModel(parcel, order, ::onClickParcelTracking),
            ItemViewModel())
      }
      listReturnProducts.addAll(items)
    }


    // This single list is shared by the whole loop below: filterBasketItems removes each matched
    // line, so a line shown under one parcel is not repeated under a later one. Whatever is left
    // afterwards is shown as products without a parcel. Example: lines A, B, C with parcel 1
    // holding A and parcel 2 holding B give parcel 1 [A], parcel 2 [B] and leftovers [C].
    val basketProductItems = order.basketSummary
        ?.productItems
        ?.filter { !it.giftWrapping && it.hasGreetingCard != true }
        ?.toMutableList() ?: mutableListOf()

    // Filter products with parcel
    val parcelListGroupedWithIndex =
        ParcelStatusFormatter.pairParcelsWithIndex(parcelListNotReturned,
            order.confirmationStatus)

    val parcelItems = mutableListOf<RecyclerViewViewModel>()
    // parcelNumber can be null, in which case the group gets no number label.
    for ((parcel, parcelNumber) in parcelListGroupedWithIndex) {
      val statusText = ParcelStatusFormatter.getShortStatusText(requireContext(), parcel,
          order.confirmationStatus, false)
      val itemsWithParcel = filterBasketItems(parcel, basketProductItems)
      val listProducts = orders.mapToProducts(itemsWithParcel)
      if (itemsWithParcel.isNotEmpty()) {
        parcelItems.addAll(listOf(OrderParcelViewModel(
            "${order.orderId}_${parcel.id}",
            itemsWithParcel,
            listProducts,
            parcelNumber?.toString(),
            statusText,
            carrier = ::onClickProduct,
            tracking = ::onClickReOrderProduct), ItemViewModel()))
      }

    }

    // Open parcels are added before returned ones, whatever order the loops above ran in.
    list.addAll(parcelItems)
    list.addAll(listReturnProducts)

    // products without parcel
    if (basketProductItems.isNotEmpty()) {
      val listProducts = orders.mapToProducts(basketProductItems)
      list.add(OrderParcelViewModel(
          "${order.orderId}_NonParcelProducts",
          basketProductItems,
          listProducts,
          null,
          null,
          carrier = ::onClickProduct,
          tracking = ::onClickReOrderProduct)
      )
      list.add(ItemViewModel())
    }

    return list
  }

  /**
   * Walks the parcel's products in order and picks the first basket line whose sku equals the
   * product id. With removeFromList it also removes that line from the caller's list, which is a
   * deliberate side effect the caller relies on. Products with no matching sku are skipped, and
   * null productItems yields an empty list.
   */
  private fun filterBasketItems(parcel: Parcel, orderItems: MutableList<BasketProductItem>, removeFromList: Boolean = true): ArrayList<BasketProductItem> {
    val list = ArrayList<BasketProductItem>()
    parcel.productItems?.forEach { parcelProductItem ->
      orderItems.find { it.sku == parcelProductItem.productId }?.let { item ->
        list.add(item)
        if (removeFromList) orderItems.remove(item)
      }
    }
    return list
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(getString(R.string.lbl_order_overview))
    // Observation is resumed when the fragment is created, before any view exists; rows are only
    // rendered once onViewCreated starts observing ordersLiveData.
    viewModel.resumeObserving()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_orders, container, false)
    // The same layout manager is handed to EndlessScrollListener so it can read scroll positions.
    val newL = LinearLayoutManager(context)
    binding?.recyclerView?.layoutManager = newL
    binding?.recyclerView?.adapter = adapter
    // No further page is requested while showLoading or pendingRefresh is true. updateOrderList
    // sets showLoading once every order is loaded, which ends paging.
    binding?.recyclerView?.addOnScrollListener(object : EndlessScrollListener(newL) {
      override fun isLoading(): Boolean {
        return viewModel.showLoading
      }

      override fun isLastPage(): Boolean {
        return viewModel.pendingRefresh
      }

      override fun loadMore() {
        // Set before the page index changes so scroll events arriving before the next data cannot
        // request the same page again.
        viewModel.pendingRefresh = true
        viewModel.incrementPageIndex()
      }
    })
    // The reload button appears when updateLoadingState switches to RELOAD on an error.
    binding?.loadingView?.setOnReloadListener { viewModel.reload() }
    return binding?.root
  }

  override fun onDestroyView() {
    // The adapter outlives the view, so it is detached from the old RecyclerView before the
    // binding is dropped.
    binding?.recyclerView?.adapter = null
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewObserve(viewModel.ordersLiveData) { resource ->
      if (resource != null) {
        // Order matters: updateTitle reads adapter.viewModels, so it must run after
        // updateOrderList has replaced them.
        updateLoadingState(resource)
        updateOrderList(resource)
        updateTitle(resource)
      }
    }

    AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
  }

  override fun getScreenModel(): PageType {
    return PageType.MY_ACCOUNT
  }

  override fun getScreenName(): String {
    // Lowercasing with Locale.ROOT keeps the path independent of device language; a de_DE mandator
    // locale yields "/de_de/MyAccount/orderHistory".
    return "/${RepositoryLocator.settingsRepository.getMandator().locale.toString().lowercase(Locale.ROOT)}/MyAccount/orderHistory"
  }

  override fun getScreenId(): String {
    return "MyAccount/orderHistory"
  }

  // Custom Click Callbacks
  private fun onClickContact() {
    // Opened from the contact row that updateOrderList always appends last.
    val trackingFragment = TrackingFragment.newInstance("helpButton")
    trackingFragment.show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
  }

  private fun onClickOrder(orderId: String) {
    // Wired to the order header row and receives the id chosen by viewModel.getDisplayedOrderId.
    pushFragment(OrderHistoryDetailFragment.newInstance(orderId))
  }

  private fun onClickParcelTracking(trackingLink: String) {
    // Opens the parcel's tracking link in a custom tab rather than inside the app.
    val uri = Uri.parse(trackingLink)
    CustomTabLauncher.openUrl(requireContext(), uri)
  }

  private fun onClickProduct(basketProductItem: BasketProductItem, networkProduct: Product?, brand: String?) {
    // A product page opens only when product data was found for the line; otherwise the customer
    // gets a short toast. The brand falls back to ProductBrand.NONE when missing.
    if (networkProduct != null) {
      DeepLink(DeepLink.Host.PRODUCTDETAIL)
          .addQueryParameter("productId", basketProductItem.sku)
          .addQueryParameter("productBrand", brand ?: ProductBrand.NONE.trackingId)
          .open(requireContext())
    } else {
      Toast.makeText(requireContext(), R.string.you_can_only_order_boss_products, Toast.LENGTH_SHORT).show()
    }
  }

  private fun onClickReOrderProduct(basketProductItem: BasketProductItem, networkProduct: Product?, isReturned: Boolean, onInit: (() -> Unit)?) {
    // Reordering is silently ignored when no product data is available.
    if (networkProduct != null) {
      loadSizeNotifications(basketProductItem, networkProduct, isReturned = isReturned, onInit = onInit)
    }
  }

  private fun openFirstVariant(product: Product?, my_order_recommended_size: String?, listId: String?) {
    val firstVariant = product?.variants?.run {
      this.firstOrNull()
    }
    // Runs only when the product exists and has at least one variant.
    safeLet(product, firstVariant) { product: Product, variant: ProductVariant ->
      val trackingId = variant.variantId.substring(4, variant.variantId.length)
          .replace("_", "")
      pushFragment(ProductDetailFragment.newInstance(product.hbClass,
          product.title, product.productId, product.currency,
          "boss-$trackingId", variant, my_order_recommended_size ?: "",
          product.primaryCategoryId, product.brand.title, product.productLine,
          product.getListPrice(), listId, null))
    }
  }

  private fun addToBasket(productId: String, trackingSrc: String,
      productVariantSize: ProductVariantSize, product: Product?, primaryCategoryId: String,
      isSizeRecommendation: Boolean, itemListId: String?) {
    // Null when no product is passed; otherwise the product's own primary category wins over the
    // one from the dialog.
    val trackingInfo = product?.let {
      it.createTrackingInfo(product.primaryCategoryId ?: primaryCategoryId,
          itemListId)
    }

    // 1 Product only
    viewModel.sendTrackingInfo(productId, 1, trackingInfo) { basket ->
      this@OrderHistoryFragment.lifecycle.whenStarted {
        when (basket.status) {
          DataResource.Status.LOADING -> {

          }
          DataResource.Status.ERROR -> {
            ErrorDialogs.showApiError(requireContext(), basket.toApiError())
          }
          DataResource.Status.SUCCESS -> {
            // Missing prices fall back to 0.0 and a missing currency to an empty string, so the
            // event is still sent.
            AnalyticsTracker.ECommerceEvents.trackAddToCart(getScreenModel(), requireActivity(), 1, primaryCategoryId, productVariantSize.sizeId, productVariantSize.variantId, product?.price ?: 0.0, product?.currency ?: "", basket.data?.productItems?.basketItemBundles() ?: emptyList())
            // Empty shipment or coupon lists are replaced by a one-element list, so analytics
            // always receives at least one entry for each.
            Analytics.CartTracking.addToCart(product?.price ?: 0.0, productVariantSize.sizeId, product?.productId ?: "", productVariantSize.variantId, productVariantSize.size.value, 1, basket.data?.shipments?.map { it.shippingMethod?.id ?: "" }?.ifEmpty { listOf("") } ?: listOf(""), basket.data?.coupons?.map { it.code }?.ifEmpty { listOf("") } ?: listOf(""), product?.productParams() ?: mapOf(), basket.data?.productItems?.basketParams() ?: mapOf())
            val resultDialog =
                AddToBasketResultDialog.newInstance("BASKET")
            resultDialog.show(parentFragmentManager, "ORDER_BASKET_SNACKBAR")
          }
        }
      }
    }
  }

  private fun addToNotify(addNotification: Boolean, sizeId: String,
      baseId: String, sizeLabel: String) {
    // A new notifier is built per call with the current context and fragment manager.
    AvailabilityNotifier(requireContext(), parentFragmentManager)
        .updateNotification(addNotification, sizeId, baseId, sizeLabel)
  }

  private fun updateLoadingState(resource: DataResource<OrdersViewModel.OrdersViewData>) {
    // LOADING shows the spinner, ERROR shows the reload button and SUCCESS hides the fallback
    // view.
    when (resource.status) {
      DataResource.Status.LOADING -> binding?.loadingView?.setState(LoadingFallbackView.LoadingState.LOADING)
      DataResource.Status.ERROR -> binding?.loadingView?.setState(LoadingFallbackView.LoadingState.RELOAD)
      DataResource.Status.SUCCESS -> binding?.loadingView?.setState(LoadingFallbackView.LoadingState.NONE)
    }
  }

  private fun updateTitle(resource: DataResource<OrdersViewModel.OrdersViewData>) {
    // The title is left unchanged while loading. The count is appended only when ordersCount is
    // above zero and the list has rows, e.g. a count of 5 shows the base title followed by " (5)".
    if (resource.status != DataResource.Status.LOADING) {
      val orders = resource.data
      val count = orders?.orderList?.ordersCount ?: 0
      setTitle(getString(R.string.lbl_order_overview) + if (count == 0 ||
          adapter.viewModels.isEmpty()) "" else " ($count)")
    }
  }

  /**
   * Updates the adapter list with the loaded orders.
   */
  private fun updateOrderList(dataResource: DataResource<OrdersViewModel.OrdersViewData>) {
    val ordersViewData = dataResource.data

    val orderList = ordersViewData?.orderList
    // A missing order list is treated as no orders here; the null case itself is still checked
    // below.
    val orders = orderList?.orderEntities.orEmpty()

    // Failed and unconfirmed orders are not displayed.
    val ordersToDisplay = orders
        .filter { it.status != OrderStatus.FAILED && it.confirmationStatus != OrderConfirmationStatus.NOT_CONFIRMED }

    // While loading, or when no order list has arrived, the adapter keeps its previous rows.
    if (dataResource.status == DataResource.Status.LOADING || orderList == null) {
      // Loading
    } else {
      val models = mutableListOf<RecyclerViewViewModel>()

      // The empty state depends on the unfiltered orders; if orders exist but all are filtered
      // out, the list holds only the loading and contact rows.
      if (orders.isEmpty()) {
        adapter.viewModels = listOf(EmptyViewModel())
        return
      }

      models.addAll(ordersToDisplay.flatMap { order ->
        buildOrderItems(ordersViewData!!, order, viewModel.getDisplayedOrderId(order))
      })
      // Once the loaded orders reach the server's ordersCount, paging stops and the loading row is
      // no longer added. For example, 20 of 20 ends paging, while 20 of 45 keeps it going with a
      // loading row at the end.
      if (orders.size >= orderList.ordersCount) {
        viewModel.showLoading = true
      }

      // Drop the trailing divider.
      if (models.isNotEmpty() && models.last() is ItemViewModel) {
        models.removeAt(models.size - 1)
      }

      if (!viewModel.showLoading) {
        models.add(LoadingViewModel())
      }
      // The contact row is added on every non-empty update and always sits at the very end.
      models.add(ClickableViewModel(::onClickContact))
      adapter.viewModels = models
    }
  }

  private fun loadSizeNotifications(basketProductItem: BasketProductItem, product: Product, defaultSizeSelected: ProductVariant? = null, optionsTracking: HashMap<String, Any>? = null, isReturned: Boolean = false, onInit: (() -> Unit)? = null) {
    // The variant matching the line's sku; without it the size dialog is never shown.
    val findVariantInProduct = product.findVariantInProduct(basketProductItem.sku)

    // A map passed by the caller is filled in place; otherwise a new one is used.
    val options = optionsTracking ?: HashMap()
    viewModel.loadSitePreferences { resource ->
      this@OrderHistoryFragment.lifecycle.whenStarted {
        if (resource.status != DataResource.Status.LOADING) {
          // Empty preference data still sets the key, as an empty list.
          options["variantOptionSizeNotifications"] =
              resource.data ?: emptyList<Any>()
          options["variantPrimaryCategoryId"] = product.primaryCategoryId
              ?: ""
          // Default tracking source for the size dialog
          val tracking = optionsTracking?.get("variantOptionTracking") as? String
          // Only when the caller supplied no tracking source is "order" used.
          if (tracking.isNullOrEmpty()) {
            options["variantOptionTracking"] = "order"
          }
          options["variantOptionOpenNewPdp"] = true

          // Registered again every time the dialog is opened, so each time it captures that call's
          // product, which the open-product branch uses below.
          setFragmentResultListener("sizeResultListener") { requestKey, bundleResult ->
            if (bundleResult.getString("sizeDialogResultTypeAddToBasket") != null) {
              when (bundleResult.getString("sizeDialogResultTypeAddToBasket")) {
                "sizeDialogResultActionAddToBasket" -> {
                  val sizeId = bundleResult.getString("sizeDialogResultSizeId", "")
                  val trackingSrc = bundleResult.getString("sizeDialogResultTrackingSrc", "")
                  // Both values are read from JSON strings; add-to-basket runs only when the size
                  // was read back successfully.
                  val size = gsonInstance.safeFromJson(bundleResult.getString("sizeDialogResultSize", ""), ProductVariantSize::class.java)
                  val sizeProduct = gsonInstance.safeFromJson(bundleResult.getString("sizeDialogResultSizeProduct", ""), Product::class.java)
                  val primaryCategoryId = bundleResult.getString("sizeDialogResultPrimaryCategoryId", "")
                  val isSizeRecommendation = bundleResult.getBoolean("sizeDialogResultIsSizeRecommendation", false)
                  val listId = bundleResult.getString("sizeDialogResultItemListId")
                  val trackingIndex = bundleResult.getInt("sizeDialogResultItemListIndex", -1)

                  if (size != null) {
                    // The dialog's size id is passed as the product id for the basket request.
                    addToBasket(sizeId!!, trackingSrc, size, sizeProduct,
                        primaryCategoryId, isSizeRecommendation, listId)
                  }
                }
                "sizeDialogResultActionAddToNotify" -> {
                  val sizeId = bundleResult.getString("sizeDialogResultSizeId", "")
                  val baseId = bundleResult.getString("sizeDialogResultBaseId", "")
                  val sizeLabel = bundleResult.getString("sizeDialogResultSizeLabel", "")
                  val addItem = bundleResult.getBoolean("sizeDialogResultAddItem", false)
                  // The boolean decides whether the notification is added or removed.
                  addToNotify(addItem, sizeId!!, baseId!!, sizeLabel!!)
                }
                "sizeDialogResultActionHotReload" -> {
                }
                "sizeDialogResultActionOpenObbeRa" -> {
                  val listId = bundleResult.getString("sizeDialogResultItemListId")
                  val trackingIndex = bundleResult.getInt("sizeDialogResultItemListIndex", -1)
                  // Opens the first variant of the product captured when the dialog was opened,
                  // not one taken from the result bundle.
                  openFirstVariant(product, "ORDER_SIZE", listId)
                }
                "sizeDialogResultActionDismiss" -> {
                }
              }
            }
            // Any result still stored under the key is cleared after handling, whichever action
            // arrived.
            clearFragmentResult("sizeResultListener")
          }

          val isLoggedIn = RepositoryLocator.customerRepository.isLoggedIn

          // defaultSizeSelected is null on the reorder path, so prices are formatted without a
          // preselected variant.
          val formattedRegularPriceText = with(PriceFormatter) { product.buildProductPriceText(requireContext(), isLoggedIn, selectedVariant = defaultSizeSelected) }
          val formattedDiscountPriceText = with(PriceFormatter) { product.buildReferencePriceText(requireContext(), defaultSizeSelected) }
          val formattedComparedPriceText = with(PriceFormatter) { product.formatComparePerUnit() }

          safeLet(product, product.productId, findVariantInProduct) { product: Product, productId: String, variant: ProductVariant ->
            val trackingName = if (isReturned) "orderHistoryReturnOverview" else "orderHistoryOrderOverview"
            val sizeRecommendationDialog =
                SizeRecommendationDialog.newInstance(options, productId,
                    defaultSizeSelected ?: variant,
                    product.styleNumber, product.title, formattedRegularPriceText,
                    formattedDiscountPriceText, formattedComparedPriceText,
                    trackingName, null, onInit)
            sizeRecommendationDialog.show(parentFragmentManager, "ORDER_SIZE")
          }
        }
      }
    }
  }
}
