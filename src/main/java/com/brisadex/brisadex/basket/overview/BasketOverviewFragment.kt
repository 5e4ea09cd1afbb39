/*
 * Shows the shopping basket as a grid list and starts the checkout flows from it. Basket data and
 * item count come from the shared customer view model and are copied into the cart view model,
 * whose basket loader fills a fragment-scoped adapter. A fallback view draws the loading and
 * reload states, while a loading-in-progress flag keeps the old list visible during refreshes.
 * Callbacks registered on the cart view model send checkout, PayPal and Google Pay actions back
 * here, where each path sends begin-checkout analytics and then opens a checkout deep link or the
 * payment provider activity. Cart, wishlist and impression tracking run alongside, and the
 * companion adds basket polling while an activity is resumed and an outdated-basket dialog.
 */
package com.brisadex.brisadex.basket.overview

import app.cart.adapter.BasketAdapter
import app.cart.adapter.HtmlLinkBuilder
import analytics2.Analytics
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.CartViewModel
import app.chat.TrackingFragment as ChatDialogFragment
import app.parcel.CheckoutStep
import app.parcel.LegalTextKey
import app.parcel.unescapeUnicode
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.basket.payment.paymentProvider.PaymentProviderActivity
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessage
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessageType
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.network.dralelor.dto.toFlashMessageType
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.errors.OCAPIError
import com.brisadex.repositories.repository.basket.BasketPaymentMethods.resolve
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems
import app.basket.BasketResultController
import app.ui.binding.RecyclerListBindingBase
import de.renrifen.mad.core.extensions.fromResource
import de.renrifen.mad.core.extensions.isPortrait
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import deeplink.DeepLink
import java.util.Locale
import app.util5.filterLatest
import app.util5.observeUntilFinished
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.SizeDialogController
import app.analytics4.PageType
import app.scroll.ImpressionScrollListener
import view.helpers.SwipeActionTouchListener
import view.helpers.attachSwipeHandler
import app.tracking.AnalyticsTracker
import app.tracking.basketItemBundles
import app.tracking.basketParams
import app.tracking.productListParams

class BasketOverviewFragment : BaseToolbarFragment(), ImpressionScrollListener.ListHost {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so calls that
     * arrive after the view is gone do nothing.
     */
    private var binding: RecyclerListBindingBase? = null
    /**
     * Both view models come from viewModels() without an owner producer, so both are scoped to
     * this fragment and built by the factory methods near the end of the class.
     */
    private val basketViewModel: CartViewModel by viewModels(factoryProducer = ::createViewModelFactory)
    private val sharedViewModel: CustomerViewModel by viewModels(factoryProducer = ::createSharedViewModelFactory)
    /**
     * Created once per fragment and attached to each new RecyclerView, so its items survive a view
     * rebuild; onResume and the loading logic check whether it already holds items.
     */
    private val adapter: BasketAdapter = BasketAdapter()
    override fun getScreenModel(): PageType = PageType.CART
    override fun getPageType(): PageType = getScreenModel()

    override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean = false
    /**
     * Impressions count only for the recommendations row; every other item is treated as not
     * visible.
     */
    override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
        return viewModel is BasketAdapter.RecommendationsViewModel
    }

    override fun getListName(): String = ""
    override fun getCategoryName(): String = ""

    /**
     * Returns null, so no product bundle is built; the call only runs the recommendations row's
     * attach callback when the scroll listener reaches that row.
     */
    override fun buildBundle(productViewModel: RecyclerViewViewModel, absoluteIndex: Int): Bundle? {
        if (productViewModel is BasketAdapter.RecommendationsViewModel) {
            productViewModel.runOnAttachCallback()
        }
        return null
    }

    /**
     * Lowercases with Locale.ROOT, so a mandator country such as "DE" always gives "/de/Cart",
     * whatever the device locale.
     */
    override fun getScreenName(): String =
        "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT)}/Cart"

    override fun getScreenId(): String {
        return "Cart"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setToolbarVisible(false)
        // These observers use the fragment lifecycle, not the view's, so they keep the adapter and
        // the cart view model current across view rebuilds.
        sharedViewModel.basketTrigger.observe(this, ::setBasketResource)
        observe(sharedViewModel.productCount, ::setItemCount)
        // Both controllers get this fragment, so the view model can report basket results and size
        // choices back through it.
        basketViewModel.setCartActions(BasketResultController(this))
        basketViewModel.setCartListener(SizeDialogController(this))

        basketViewModel.getBasketLoader().observe(this, ::updateAdapterItems)
        // The basket-changed callback opens the help chat, retry switches to tab 0 and close goes
        // to the wishlist tab.
        basketViewModel.setOnBasketChanged {
            openHelpChat()
        }
        basketViewModel.setOnRetry {
            openHome()
        }
        basketViewModel.setOnClose {
            openWishlist()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basket_overview, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the inflated views; the adapter and its items stay with the fragment.
        binding = null

        // Resets the tracker's cart-landing flag each time the view is destroyed.
        AnalyticsTracker.LandingPageState.setCartLanding(false)
    }

    override fun onResume() {
        super.onResume()

        // Each resume reloads the basket, and updateStatus turns this load into loading or reload
        // states.
        basketViewModel.observeAndResetBasket()
        basketViewModel.loadBasket().observeUntilFinished(viewLifecycleOwner, ::updateStatus)

        // A non-empty adapter means the list is already on screen. Only the matching loader is
        // reset: similar products for an empty basket, recommendations otherwise. The in-progress
        // flag then makes updateAdapterItems keep the old list until a finished result arrives,
        // and makes updateLoadingState leave the fallback view alone.
        if (adapter.viewModels.isNotEmpty()) {
            if (basketViewModel.isEmptyBasket()) {
                basketViewModel.getSimilarProductsLoader().reset()
            } else {
                basketViewModel.getRecommendationsLoader().reset()
            }
            basketViewModel.setLoadingInProgress(true)
        }

        // The filter spinner in the shared activity toolbar is hidden on every resume while the
        // cart is shown.
        val toolbar = requireActivity().findViewById<View>(R.id.shopToolBar) as Toolbar
        val filterSpinner = toolbar.findViewById<Spinner>(R.id.appbar_filter_spinner)
        filterSpinner?.visibility = View.GONE

        // Sends the screen view under the all-brands tracking id.
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    override fun onStop() {
        super.onStop()

        // Collapses the expanded state whenever the fragment stops, so the cart comes back
        // collapsed.
        basketViewModel.getExpanded().value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once, 500 ms after view creation, with whatever the basket loader holds at that
        // time; if it holds nothing yet, the request gets an empty SKU list.
        Handler(Looper.getMainLooper()).postDelayed({ loadProductDetails() }, 500)

        binding?.recyclerView?.setHasFixedSize(true)
        // Phones get one column; tablets get two in portrait and three in landscape.
        val spanCount = when {
            requireContext().isTablet && requireContext().isPortrait() -> 2
            requireContext().isTablet -> 3
            else -> 1
        }

        binding?.recyclerView?.layoutManager = object : GridLayoutManager(context, spanCount) {

            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // Only the first completed layout while initialLoad is true scrolls to the top.
                // The flag is cleared first, so later layouts after list updates keep the scroll
                // position; comparing with true also treats null as not initial.
                if (basketViewModel.getInitialLoad() == true) {
                    basketViewModel.setInitialLoad(false)
                    binding?.recyclerView?.smoothScrollToPosition(0)
                }
            }
        }.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 2 take one span each, so a three-column tablet grid shows
                    // three of them side by side; every other type spans the full width, e.g. 3 of
                    // 3.
                    return when (adapter.getItemViewType(position)) {
                        2 -> 1
                        else -> spanCount
                    }
                }
            }

            // The span index cache fits here because span size depends only on the item's view
            // type.
            spanSizeLookup.isSpanIndexCacheEnabled = true
        }

        binding?.recyclerView?.adapter = adapter

        binding?.recyclerView?.let {
            it.attachSwipeHandler(SwipeActionTouchListener())
        }

        // The fallback view state follows the basket loader while the view exists.
        viewObserve(basketViewModel.getBasketLoader(), ::updateLoadingState)
        // The predicate passes only finished, non-LOADING values that differ from the previous
        // one, so the same basket is not tracked as a cart view twice.
        viewObserve(basketViewModel.basketResource.filterLatest { old, new ->
            new?.status != DataResource.Status.LOADING && new != old
        }, ::updateBasketTracking)
        // This predicate passes any changed value, LOADING included; each one starts another
        // wishlist observation.
        basketViewModel.basketResource.filterLatest { old, new ->
            new != old
        }.observeUntilFinished(viewLifecycleOwner, ::observeWishlistResource)
        // The reload button resets the basket loader, which makes it fetch again.
        binding?.loadingFallbackView?.setOnReloadListener { onReloadBasket() }
        // The list's checkout action passes its own onFinish, which runs after the chosen checkout
        // path ends.
        basketViewModel.setOnCheckoutFinish { onFinish ->
            awaitBasketThen(onFinish)
        }
        // The view model's delete callback is wired to the PayPal express checkout.
        basketViewModel.setOnDelete { startPaypalCheckout() }
        val repo = RepositoryLocator
        // Legal texts supply the Google Pay note shown through the last-message value.
        viewObserve(repo.shopRepository.legalItems, ::updateLegalText)
        basketViewModel.setOnCheckoutClick { startGooglePayCheckout() }
        // Price text from the view model is rendered as a Spannable with working links.
        basketViewModel.setPriceFormatter { text -> buildClickableText(text) }
        // Repository-wide OCAPI messages are shown as dialogs while the view exists.
        viewObserve(repo.errorRepository.ocapiErrors, ::showOcapiError)

        // The impression listener asks this fragment, as ListHost, which items count and what to
        // build for them.
        binding?.recyclerView?.addOnScrollListener(ImpressionScrollListener(this))
    }

    private fun showLoading() {
        binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
    }

    private fun showReload() {
        binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.RELOAD)
    }

    private fun updateLoadingState(result: DataResource<*>?) {
        // During a resume refresh the fallback view stays as it is, so the old list remains
        // visible.
        if (basketViewModel.isLoadingInProgress()) return

        // The loading and reload screens appear only while the list is empty. An error during a
        // refresh with items shown, for example, sets NONE and the items stay.
        when {
            result?.status == DataResource.Status.LOADING && adapter.viewModels.isEmpty() -> showLoading()
            result?.status == DataResource.Status.ERROR && adapter.viewModels.isEmpty() -> showReload()
            else -> binding?.loadingFallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
        }
    }

    private fun updateStatus(result: DataResource<*>) {
        // Unlike updateLoadingState, this reacts whatever the list holds and ignores finished,
        // successful results.
        when (result.status) {
            DataResource.Status.ERROR -> showReload()
            DataResource.Status.LOADING -> showLoading()
            else -> {}
        }
    }

    private fun updateBasketTracking(result: DataResource<Basket>?) {
        val annoEvents = AnalyticsTracker.ECommerceEvents
        // Missing basket parts fall back to "", 0.0 and an empty list, so a cart view is still
        // sent when the basket has no data.
        annoEvents.trackViewCart(
            getScreenModel(),
            result?.data?.currency ?: "",
            result?.data?.orderTotal ?: 0.0,
            result?.data?.productItems?.basketItemBundles() ?: emptyList<Any>()
        )

        // A basket with items refreshes the recommendations; an empty or missing basket refreshes
        // the similar products instead.
        if (result?.data?.productItems?.isNotEmpty() == true) {
            basketViewModel.getRecommendationsLoader().reset()
        } else {
            basketViewModel.getSimilarProductsLoader().reset()
        }
    }

    /**
     * Global-country checkout: waits for the customer load to leave LOADING, then reloads the
     * basket and hands that LiveData to checkoutResultObserver.
     */
    private fun awaitBasketLoaded(onFinish: () -> Unit) {
        basketViewModel.loadCustomer().let { customerLiveData ->
            customerLiveData.observe(viewLifecycleOwner, object : Observer<DataResource<Basket>> {
                override fun onChanged(result: DataResource<Basket>) {
                    if (result.status != DataResource.Status.LOADING) {
                        // An anonymous object is used instead of a lambda so that this is the
                        // observer and it can remove itself; only the first finished result,
                        // success or error, is handled.
                        customerLiveData.removeObserver(this)

                        basketViewModel.reloadBasket().also {
                            it.observe(viewLifecycleOwner, checkoutResultObserver(it, onFinish))
                        }
                    }
                }
            })
        }
    }

    /**
     * Non-global checkout: after the customer load finishes, picks the first checkout step from
     * the loaded basket, tracks begin-checkout and opens the credit card checkout.
     */
    private fun awaitBasketLoadedThenTrack(onFinish: () -> Unit) {
        basketViewModel.loadCustomer().let { customerLiveData ->
            customerLiveData.observe(viewLifecycleOwner, object : Observer<DataResource<Basket>> {
                override fun onChanged(result: DataResource<Basket>) {
                    if (result.status != DataResource.Status.LOADING) {
                        customerLiveData.removeObserver(this)

                        // The step comes from the basket returned by the customer load, while the
                        // tracking below reads the basket resource the view model already holds.
                        val checkoutStep = computeCheckoutStep(result.data)

                        val basket = basketViewModel.basketResource.value?.data

                        basket?.let {
                            val annoEvents = AnalyticsTracker.ECommerceEvents
                            val screen = getScreenModel()
                            // Only a coupon whose status equals the applied status is reported,
                            // compared ignoring case and with a null status read as "". The first
                            // match wins.
                            val coupon = it.coupons.firstOrNull { coupon ->
                                (coupon.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
                            }
                            annoEvents.trackBeginCheckout(
                                screen,
                                it.currency ?: "",
                                it.orderTotal ?: 0.0,
                                coupon?.code,
                                it.productItems.basketItemBundles()
                            )

                            val analyticsCheckoutEvents = Analytics.CheckoutTracking
                            val value = it.orderTotal ?: 0.0
                            // Discount is passed as order total minus tax total with missing
                            // totals as 0.0, e.g. 59.90 − 9.56 = 50.34.
                            val discount = (it.orderTotal ?: 0.0) - (it.taxTotal ?: 0.0)
                            val appliedCoupon = it.coupons.firstOrNull { coupon ->
                                (coupon.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
                            }
                            val coupons = appliedCoupon?.code ?: ""
                            analyticsCheckoutEvents.beginCheckout(
                                value,
                                discount,
                                coupons,
                                "",
                                it.productItems.basketParams()
                            )
                        }

                        DeepLink(DeepLink.Host.CHECKOUT).apply {
                            addQueryParameter("paymentType", "CREDIT_CARD")
                            // registeredCustomer is "true" only for a registered auth type.
                            // fastCheckout is "true" when the customer load returned a basket, so
                            // an error without data gives "false" with checkoutFirstStep
                            // BILLING_ADDRESS.
                            addQueryParameter(
                                "registeredCustomer",
                                (sharedViewModel.customer.value?.authType == AuthType.REGISTERED).toString()
                            )
                            addQueryParameter("fastCheckout", (result.data != null).toString())
                            addQueryParameter("checkoutFirstStep", checkoutStep.toString())
                            open(requireContext())
                        }

                        // onFinish runs after the link is opened, on success and on error alike.
                        onFinish()
                    }
                }
            })
        }
    }

    /**
     * One-shot observer for the basket reload. It skips LOADING and removes itself at the first
     * finished value, so later emissions of the same LiveData are ignored.
     */
    private fun checkoutResultObserver(
        basketLiveData: LiveData<DataResource<Basket>>,
        onFinish: () -> Unit
    ) = object : Observer<DataResource<Basket>> {

        override fun onChanged(result: DataResource<Basket>) {
            if (result.status == DataResource.Status.LOADING) return

            basketLiveData.removeObserver(this)

            // The error message is parsed as OCAPIError JSON. A dialog appears only for the
            // "Inventory reservation failed." status code, and onFinish then runs from its button.
            // Otherwise onFinish runs here directly.
            if (result.status == DataResource.Status.ERROR) {
                try {
                    // A missing error message gives a null parse result and leads to the direct
                    // onFinish; a parse exception leads there too through the catch.
                    val ocapiError = result.error?.message
                        ?.let { gsonInstance.safeFromJson(it, OCAPIError::class.java) }
                    if (ocapiError?.fault?.arguments?.statusCode
                            ?.equals("Inventory reservation failed.", true) == true
                    ) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.checkout_error)
                            .setPositiveButton(R.string.ok) { _, _ -> onFinish() }
                            .show()
                    } else {
                        onFinish()
                    }
                } catch (ex: Exception) {
                    result.error?.message
                    onFinish()
                }
                return
            }

            // On success, the analytics read the view model's basket resource, not result.data.
            val basket = basketViewModel.basketResource.value?.data

            basket?.let {
                val annoEvents = AnalyticsTracker.ECommerceEvents
                val screen = getScreenModel()
                val coupon = it.coupons.firstOrNull { coupon ->
                    (coupon.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
                }
                annoEvents.trackBeginCheckout(
                    screen,
                    it.currency ?: "",
                    it.orderTotal ?: 0.0,
                    coupon?.code,
                    it.productItems.basketItemBundles()
                )

                val analyticsCheckoutEvents = Analytics.CheckoutTracking
                val value = it.orderTotal ?: 0.0
                val discount = (it.orderTotal ?: 0.0) - (it.taxTotal ?: 0.0)
                val appliedCoupon = it.coupons.firstOrNull { coupon ->
                    (coupon.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
                }
                val coupons = appliedCoupon?.code ?: ""
                analyticsCheckoutEvents.beginCheckout(
                    value,
                    discount,
                    coupons,
                    "",
                    it.productItems.basketParams()
                )
            }

            // Without a cart token no checkout is opened; onFinish still runs below.
            result.data?.geCartToken?.let {
                DeepLink(DeepLink.Host.CHECKOUT).apply {
                    addQueryParameter("globalEToken", it)
                    addQueryParameter("checkoutFirstStep", CheckoutStep.GLOBAL_E.toString())
                    open(requireContext())
                }
            }

            onFinish()
        }
    }

    /**
     * Maps the flash messages into four checks and returns the first missing one in the order
     * billing, shipping address, shipping method, payment. With nothing missing it returns
     * SUMMARY, and a null basket gives BILLING_ADDRESS. Example: SHIPPING_METHOD_REQUIRED plus
     * PAYMENT_METHOD_REQUIRED gives SHIPPING_METHOD.
     */
    private fun computeCheckoutStep(basket: Basket?): CheckoutStep {
        return basket
            ?.let { it.flashMessages.map(BasketFlashMessage::toFlashMessageType) }
            ?.let { flashMessages ->
                val hasCustomer = !flashMessages.contains(BasketFlashMessageType.BILLING_ADDRESS_REQUIRED) &&
                        !flashMessages.contains(BasketFlashMessageType.CUSTOMER_EMAIL_REQUIRED) &&
                        !flashMessages.contains(BasketFlashMessageType.CUSTOMER_EMAIL_INVALID)
                val hasAddress = !flashMessages.contains(BasketFlashMessageType.SHIPPING_ADDRESS_REQUIRED)
                val hasShippingMethod = !flashMessages.contains(BasketFlashMessageType.SHIPPING_METHOD_REQUIRED) &&
                        !flashMessages.contains(BasketFlashMessageType.SHIPPING_METHOD_NOT_APPLICABLE) &&
                        !flashMessages.contains(BasketFlashMessageType.SHIPPING_METHOD_INVALID)
                // Payment also needs resolve(basket) to find a known type, so a basket with no
                // payment message but an unresolvable method still gives PAYMENT_METHOD.
                val hasPayment = !flashMessages.contains(BasketFlashMessageType.PAYMENT_METHOD_REQUIRED) &&
                        !flashMessages.contains(BasketFlashMessageType.PAYMENT_METHOD_NOT_APPLICABLE) &&
                        resolve(basket).type != PaymentMethodType.UNKNOWN
                when {
                    hasCustomer && hasAddress && hasShippingMethod && hasPayment -> CheckoutStep.SUMMARY
                    !hasCustomer -> CheckoutStep.BILLING_ADDRESS
                    !hasAddress -> CheckoutStep.SHIPPING_ADDRESS
                    !hasShippingMethod -> CheckoutStep.SHIPPING_METHOD
                    !hasPayment -> CheckoutStep.PAYMENT_METHOD
                    else -> CheckoutStep.BILLING_ADDRESS
                }
            }
            ?: CheckoutStep.BILLING_ADDRESS
    }

    private fun onReloadBasket() {
        // Resetting the loader makes it load again; updateLoadingState then shows the loading
        // screen if the list is empty.
        basketViewModel.getBasketLoader().reset()
    }

    private fun awaitBasketThen(onFinish: () -> Unit) {
        when {
            // globalCountry picks the token-based checkout; all other countries use the
            // customer-load path.
            basketViewModel.globalCountry -> awaitBasketLoaded(onFinish)
            else -> awaitBasketLoadedThenTrack(onFinish)
        }
    }

    private fun startPaypalCheckout() {
        // Without basket data it returns before any tracking; the tracking below matches the other
        // paths but passes "PAYPAL" as payment type.
        val basket = basketViewModel.basketResource.value?.data ?: return

        val annoEvents = AnalyticsTracker.ECommerceEvents
        val screen = getScreenModel()
        val coupon = basket.coupons.firstOrNull {
            (it.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
        }
        annoEvents.trackBeginCheckout(
            screen,
            basket.currency ?: "",
            basket.orderTotal ?: 0.0,
            coupon?.code,
            basket.productItems.basketItemBundles()
        )

        val analyticsCheckoutEvents = Analytics.CheckoutTracking
        val value = basket.orderTotal ?: 0.0
        val discount = (basket.orderTotal ?: 0.0) - (basket.taxTotal ?: 0.0)

        val appliedCoupon = basket.coupons.firstOrNull {
            (it.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
        }
        val coupons = appliedCoupon?.code ?: ""
        analyticsCheckoutEvents.beginCheckout(
            value,
            discount,
            coupons,
            "PAYPAL",
            basket.productItems.basketParams()
        )

        // The PayPal configuration is loaded asynchronously, and its result is observed through
        // viewObserve.
        viewObserve(fromAsync { basketViewModel.loadConfigSuspend() }) { environment ->
            launchPaymentProvider(basket, environment)
        }
    }

    private fun launchPaymentProvider(basket: Basket, environment: PaypalCountryConfiguration.Enviroment?) {
        // A null environment means nothing is launched and no message is shown; request code 3423
        // is shared with the Google Pay launch.
        environment?.let {
            val intent = PaymentProviderActivity.createPaypalExpressIntent(requireActivity(), basket, it)
            startActivityForResult(intent, 3423)
            requireActivity().overridePendingTransition(R.anim.pop_up_in, R.anim.pop_down_out)
        }
    }

    private fun updateLegalText(result: DataResource<AEMLegalItems>?) {
        // Returns when there is no data. If several items match the Google Pay key, the last one
        // wins; a resource from textId is preferred over the unescaped text.
        val items = result?.data?.textFields ?: return
        items.forEach { item ->
            if (item.id == LegalTextKey.GOOGLE_PAY.key) {
                basketViewModel.getLastMessage().value = item.textId?.fromResource(requireContext()) ?: item.text?.unescapeUnicode()
            }
        }
    }

    private fun startGooglePayCheckout() {
        getScreenId()
        // Without basket data it returns before tracking and launch; the tracking passes
        // "GOOGLE_PAY" as payment type.
        val basket = basketViewModel.basketResource.value?.data ?: return
        val annoEvents = AnalyticsTracker.ECommerceEvents
        val screen = getScreenModel()
        val coupon = basket.coupons.firstOrNull {
            (it.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
        }
        annoEvents.trackBeginCheckout(
            screen,
            basket.currency ?: "",
            basket.orderTotal ?: 0.0,
            coupon?.code,
            basket.productItems.basketItemBundles()
        )

        val analyticsCheckoutEvents = Analytics.CheckoutTracking
        val value = basket.orderTotal ?: 0.0
        val discount = (basket.orderTotal ?: 0.0) - (basket.taxTotal ?: 0.0)

        val appliedCoupon = basket.coupons.firstOrNull {
            (it.status ?: "").equals(BasketCouponStatus.APPLIED.status, true)
        }
        val coupons = appliedCoupon?.code ?: ""
        analyticsCheckoutEvents.beginCheckout(
            value,
            discount,
            coupons,
            "GOOGLE_PAY",
            basket.productItems.basketParams()
        )

        // Without the config from getAdyenConfig a dialog reports the service as unavailable
        // instead of launching.
        val config = basketViewModel.getAdyenConfig()
        if (config != null) {
            val intent = PaymentProviderActivity.createGooglePayIntent(requireActivity(), basket, config)
            startActivityForResult(intent, 3423)
            requireActivity().overridePendingTransition(R.anim.pop_up_in, R.anim.pop_down_out)
        } else {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.service_not_available))
                .setPositiveButton(R.string.ok, this::onEmptyDialogClick)
                .show()
        }
    }

    /**
     * Nothing to do: the dialog closes itself when its button is pressed.
     */
    private fun onEmptyDialogClick(dialog: DialogInterface, which: Int) {}

    private fun buildClickableText(html: String?): Spannable {
        // A new builder is made per call; it gets this fragment's pushFragment and startActivity
        // to act on tapped links.
        val builder = HtmlLinkBuilder(::pushFragment, ::startActivity)
        return builder.buildSpannable(html, requireContext())
    }

    private fun showOcapiError(message: OCAPIMessage?) {
        message ?: return
        // findCheckoutMessage comes from OCAPIMessage's companion; when it finds no text, no
        // dialog appears and the stored error is kept.
        with(OCAPIMessage) { message.findCheckoutMessage(true) }?.let { text ->
            AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(R.string.ok, this::onErrorDialogClick)
                .show()

            // Clearing the value means a re-attaching observer, which LiveData gives the last
            // value, does not show the same message again; the null then hits the early return
            // above.
            RepositoryLocator.errorRepository.ocapiErrors.postValue(null)
        }
    }

    private fun onErrorDialogClick(dialog: DialogInterface, which: Int) {}

    private fun openHelpChat() {
        // The fixed tag names the chat dialog in the activity's fragment manager.
        ChatDialogFragment.newInstance("helpButton")
            .show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    private fun openHome() {
        switchTab(0)
    }

    private fun openWishlist() {
        // Tracks the wishlist button before switching to tab 2.
        AnalyticsTracker.WishlistEvents.trackWishlistButton(getScreenModel(), "goto_wishlist")
        switchTab(2)
    }

    private fun loadProductDetails() {
        val similarProductsRepository = RepositoryLocator.recommendationRepository
        // Collects the SKUs of product rows only; other row types in the loader are skipped.
        val similarProductIds = basketViewModel.getBasketLoader().value
            ?.data
            ?.filterIsInstance<BasketAdapter.BasketProductViewModel>()
            ?.map { it.productItem.sku }
            .orEmpty()

        similarProductsRepository.getRecommendationsForProducts(similarProductIds).loadInBackground()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        CartViewModel.Companion.Factory(requireActivity().application)

    private fun createSharedViewModelFactory(): ViewModelProvider.Factory =
        CustomerViewModel.Companion.ViewModelFactory()

    private fun setBasketResource(result: DataResource<Basket>?) {
        // Copies the shared model's basket into the cart view model, which the tracking observers
        // read.
        basketViewModel.basketResource.value = result
    }

    private fun setItemCount(integer: Int?) {
        basketViewModel.cartItemCount.value = integer
    }

    private fun updateAdapterItems(result: DataResource<List<RecyclerViewViewModel>>?) {
        // While a resume refresh runs, LOADING emissions are ignored so the old items stay; the
        // first finished result clears the flag and replaces the list.
        if (basketViewModel.isLoadingInProgress()) {
            if (result != null && result.status != DataResource.Status.LOADING) {
                basketViewModel.setLoadingInProgress(false)
                adapter.viewModels = result.data ?: emptyList()
            }
            return
        }
        // Outside a refresh every emission replaces the list, so a LOADING emission without data
        // empties it.
        adapter.viewModels = result!!.data ?: emptyList()
    }

    private fun observeWishlistResource(result: DataResource<Basket>?) {
        val wishlistRepository = RepositoryLocator.wishlistRepository
        // Each call adds another wishlist observation bound to the view lifecycle and pairs the
        // wishlist with this basket value.
        wishlistRepository.wishlistLiveData.observeUntilFinished(viewLifecycleOwner) { wishlist ->
            trackWishlistView(result, wishlist)
        }
    }

    private fun trackWishlistView(basket: DataResource<Basket>?, wishlist: DataResource<ProductList>) {
        // A loading wishlist is skipped. Empty lists below become [""], so the event always gets
        // at least one entry.
        if (wishlist.status == DataResource.Status.LOADING) return

        val event = Analytics.CartTracking
        val screen = getScreenModel()

        val productIds = wishlist.data?.productItems
            ?.map { it.sku ?: "" }
            ?.ifEmpty { listOf("") }
            ?: listOf("")

        val basketValue = basket?.data?.orderTotal ?: 0.0

        // Items without a price are left out, e.g. 19.99, null and 5.0 sum to 24.99; no items
        // gives 0.0.
        val wishlistValue = wishlist.data?.productItems
            ?.mapNotNull { it.price }
            ?.sum()
            ?: 0.0

        // A shipment without a shipping method id contributes "".
        val shipMethodIds = (basket!!.data?.shipments?.map { it.shippingMethod?.id ?: "" } ?: listOf(""))
            .ifEmpty { listOf("") }

        // Codes of all coupons are sent, not only applied ones.
        val couponCodes = (basket.data?.coupons?.map { it.code } ?: listOf(""))
            .ifEmpty { listOf("") }

        val basketParameters = basket.data?.productItems?.basketParams() ?: emptyMap()
        val wishlistParameters = wishlist.data?.productListParams() ?: emptyMap()

        event.trackCartView(
            this,
            screen,
            productIds,
            basketValue,
            wishlistValue,
            shipMethodIds,
            couponCodes,
            basketParameters,
            wishlistParameters
        )
    }


    companion object {
        /**
         * One minute between basket refreshes.
         */
        private const val BASKET_POLLING_INTERVAL_MS = 60_000L

        fun newInstance() = BasketOverviewFragment()

        /**
         * Re-reads the basket from the backend every minute while the activity is resumed
         * (MainActivity starts it in onResume); polling ends with the activity's next pause.
         */
        fun initForegroundBasketPolling(activity: LifecycleOwner) {
            val handler = Handler(Looper.getMainLooper())
            // The runnable posts itself again after each refresh, so refreshes repeat every minute
            // until removed; the first one comes a full minute after the call.
            val poll = object : Runnable {
                override fun run() {
                    RepositoryLocator.basketRepository.refreshBasket().loadInBackground()
                    handler.postDelayed(this, BASKET_POLLING_INTERVAL_MS)
                }
            }
            handler.postDelayed(poll, BASKET_POLLING_INTERVAL_MS)
            // Each call has its own handler and runnable. The observer removes itself on pause, so
            // a call on the next resume starts a fresh loop.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    handler.removeCallbacks(poll)
                    owner.lifecycle.removeObserver(this)
                }
            })
        }

        fun showErrorDialog(context: Context) {
            // The OK button and dismissal both clear the outdated flag and the
            // checkout-in-progress flag.
            AlertDialog.Builder(context)
                .setMessage(R.string.basket_outdated)
                .setPositiveButton(R.string.ok) { _, _ ->
                    RepositoryLocator.basketRepository.setBasketOutdated(false)
                    RepositoryLocator.settingsRepository.checkoutInProgress = false
                }
                .setOnDismissListener {
                    // Pressing OK also dismisses the dialog, so these resets run a second time
                    // with the same values.
                    RepositoryLocator.basketRepository.setBasketOutdated(false)
                    RepositoryLocator.settingsRepository.checkoutInProgress = false
                }
                .show()
        }
    }
}
