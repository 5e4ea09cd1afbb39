/*
 * Shows the final checkout step as a list of basket rows, wires the basket view model's click
 * callbacks to navigation, and turns the pay button into a payment flow. A pay click reloads the
 * basket and branches on its payment method type. Each branch creates an order in the order
 * repository, loads the provider configuration and launches PaymentProviderActivity through
 * paymentLauncher. The activity result either clears the stack and opens OrderConfirmationFragment
 * or cancels the pending order. Each async step is a background-loaded LiveData whose LOADING
 * state turns the order button's spinner on and whose final state turns it off; failures after
 * order creation go through handleOrderError.
 */
package com.brisadex.brisadex.basket.order

import app.android.util.ActivityTransitions
import app.payment.ui.StoredPaymentMethodsDialog
import deeplink.DeepLink
import app.alerts.ErrorDialogs
import app.chat.TrackingFragment
import app.parcel.CheckoutStep
import app.parcel.LegalTextKey
import app.locator2.RepositoryLocator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.util5.observeNonNull
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.brisadex.brisadex.basket.payment.paymentProvider.PaymentProviderActivity
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.DraleLorPaymentMethodId
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toPaymentMethodsApiResponse
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.getBasketPaymentMethods
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.brisadex.repositories.tracking.TrackingContext
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.livedata.nonNull
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.withData
import app.tracking.AnalyticsTracker
import java.util.Locale
import java.util.Objects
import app.errors.toApiError
import app.cart.adapter.BaseCartFragment
import checkout4.getCheckoutViewModel
import app.cart.adapter.BasketAdapter
import app.cart.adapter.HtmlLinkBuilder
import app.ui.binding.RecyclerBindingBase
import app.basket2.BasketViewModel

/*
Final step of the checkout flow: shows the order summary and starts the payment flow through the PaymentProviderActivity.
 */
class OrderSummaryFragment : BaseCartFragment() {
    /**
     * Also forms the last segment of getScreenName, so changing it changes the tracked screen
     * name.
     */
    override fun getScreenId(): String
        = "checkout_Summary"

    override val screenStep: CheckoutStep = CheckoutStep.SUMMARY

    /**
     * Lazily created on first access through createViewModelFactory, which calls requireContext,
     * so it must not be touched before the fragment is attached; onCreate is the first user.
     */
    private val viewModel: BasketViewModel by viewModels { createViewModelFactory() }
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing while no view exists.
     */
    private var binding: RecyclerBindingBase? = null

    /**
     * Lives as long as the fragment rather than the view; its rows are replaced whenever
     * basketState emits a non-null value.
     */
    private val adapter = BasketAdapter()

    /**
     * Starts as null and is set to true once the stored card dialog is shown.
     */
    private var storedCardsShown: Boolean? = null

    /**
     * Registered as a property initializer so registration happens before the fragment reaches the
     * created state, as the Activity Result API requires. All four payment launch methods use this
     * launcher, and every result is routed to handlePaymentResponse.
     */
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult -> handlePaymentResponse(activityResult) }

    /**
     * Lowercases the mandator country with Locale.ROOT so the result does not depend on the device
     * language. Example: country "DE" gives "/de/checkout_Summary".
     */
    override fun getScreenName(): String {
        val country = RepositoryLocator.instance.getSettingsRepository().getMandator().country.lowercase(Locale.ROOT)
        return "/$country/${getScreenId()}"
    }

    /**
     * Cancels the pending order without observing the outcome, then finishes the whole hosting
     * activity instead of popping this fragment; returning true marks the event as handled.
     */
    override fun onBackPressed(): Boolean {
        RepositoryLocator.instance.orderRepository().cancelOrder().loadInBackground()
        ActivityCompat.finishAfterTransition(requireActivity())
        return true
    }

    /**
     * Up navigation shares the back behaviour, so it also cancels the pending order.
     */
    override fun onUpPressed(): Boolean {
        return onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(2131951878))
        setSubtitle(getString(2131952899))

        // The callbacks are set in onCreate, before any view exists, and navigate with
        // requireContext, so they are only valid while the fragment is attached.
        viewModel.onItemClick = {
                id, productBrand -> openProductDetail(productId = id, productBrand)
        }
        viewModel.onEmptyCart {
            resetBasket()
        }
        // The basket passed here is not forwarded; placeOrderForCheckout fetches a fresh basket
        // before choosing the payment path.
        viewModel.onCheckoutClick = { basket, button ->
            onPayButtonClicked(basket, button)
        }
        // Each edit action opens the checkout editor at a different first step; all other editor
        // parameters are fixed in openCheckoutEditor.
        viewModel.onEditCcStoreClick { openCheckoutEditor(CheckoutStep.CC_STORE) }
        viewModel.onEditBillingAddressClick { openCheckoutEditor(CheckoutStep.BILLING_ADDRESS) }
        viewModel.onEditShippingAddressClick { openCheckoutEditor(CheckoutStep.SHIPPING_ADDRESS) }
        viewModel.onEditShippingMethodClick {
            openCheckoutEditor(CheckoutStep.SHIPPING_METHOD)
        }
        viewModel.onEditPaymentMethodClick { basket ->
            openCheckoutEditor(CheckoutStep.PAYMENT_METHOD)
        }
        // Links in the legal HTML are routed back into this fragment, either by pushing a fragment
        // or by starting an activity; clickAction is passed through unchanged.
        viewModel.onCreateLegalText { text, clickAction ->
            val formatter = HtmlLinkBuilder(
                pushFragment = { link -> pushFragment(link) },
                startActivity = { link -> startActivity(link) },
            )
            formatter.buildSpannable(htmlString = text, context = requireContext(), clickAction)
        }
        // Scans every legal text field and copies the two checkout keys into the view model. Other
        // ids are ignored, a null resource or null data changes nothing, and if a key appears
        // twice the last match wins.
        observe(RepositoryLocator.instance.aemRepository().getLegalItems()) { resource ->
            if (resource != null) {
                resource.data?.textFields?.forEach {
                    if (it.id == LegalTextKey.BASKET_CHECKOUT.key) {
                        viewModel.legalTextBasketCheckout.value = it
                    }

                    if (it.id == LegalTextKey.BASKET_CHECKOUT_ADDITIONAL.key) {
                        viewModel.legalTextBasketCheckoutAdditional.value = it
                    }
                }
            }
        }
        viewModel.onLiveChatClick { showEvdeDexChat() }

        // Depends on getCheckoutViewModel returning a value; if it returns null, fast checkout is
        // not set and the customer chain below never starts.
        getCheckoutViewModel()?.setFastCheckout(true)
        // Starts the chain onCustomerLoaded, then onRegisteredCustomer, then onBasketLoaded, then
        // startCheckout, which saves checkout params for registered customers only.
        getCheckoutViewModel()?.getCustomerResource()?.loadInBackground()?.let { customerResource ->
            observe(customerResource) { resource -> onCustomerLoaded(resource) }
        }

        // Defaults to false both when arguments are null and when the key is missing.
        val isExpressCheckout = arguments?.getBoolean("isExpressCheckout", false) ?: false
        viewModel.setIsExpressCheckout(isExpressCheckout)

        // Deserializes the optional JSON string set by newInstance. The result is stored as is and
        // only used later when building the PayPal intent.
        val expressCheckoutResponseJson = gsonInstance.safeFromJson<PaypalOrderResponse>(
            arguments?.getString("expressCheckoutResponse")
        )
        viewModel.paypalOrderResponse = expressCheckoutResponseJson
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the container as the layout parent but without attaching, because the
        // fragment framework attaches the returned view itself.
        binding = DataBindingUtil.inflate<RecyclerBindingBase>(layoutInflater, 2131558628, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted store id is handled by onSelectedStoreChanged, which either clears the
        // store or starts observing its time and details.
        getCheckoutViewModel()?.getSelectedStoreId()?.let { selectedStoreId ->
            observe(selectedStoreId) { storeId -> onSelectedStoreChanged(storeId) }
        }

        // nonNull drops null baskets and distinctUntilChanged skips equal re-emissions, so the
        // customer name and basketTrigger are only updated when the basket actually changes.
        getCheckoutViewModel()?.getBasketDataResource()?.nonNull()?.distinctUntilChanged()?.observe(
            this.viewLifecycleOwner
        ) { basket ->
            updateCustomerName(basket)
        }

        // Null states are skipped, so the list keeps showing its last rows instead of being
        // emptied.
        viewModel.basketState.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.viewModels = it
            }
        }

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // Shows a dialog for a shared OCAPI error that has display text, then posts null so the
        // same message is not shown again when the view is recreated. The null check skips that
        // cleared value. A message without display text is left in place.
        viewObserve(RepositoryLocator.errorRepository.ocapiErrors) { message ->
            if (message != null) {
                OCAPIMessage.toDisplayText(message, true)?.let { ocapiMessage ->
                    AlertDialog.Builder(requireContext())
                        .setMessage(ocapiMessage)
                        .setPositiveButton(2131953412) { _, _ -> }
                        .show()

                    RepositoryLocator.errorRepository.ocapiErrors.postValue(null)
                }
            }
        }
    }

    /**
     * A null id clears the store. Otherwise two checkout view model resources are observed for the
     * view's lifetime. The store-details observer ignores LOADING so the interim state does not
     * blank the current store; for example, LOADING followed by SUCCESS with data X sets the store
     * once, to X.
     */
    private fun onSelectedStoreChanged(storeId: String?) {
        if (storeId == null) {
            viewModel.storeLiveData.value = null
        } else {
            getCheckoutViewModel()?.getStoreTimeResource()?.observe(viewLifecycleOwner) { time ->
                if (time != null) {
                    viewModel.storeTime = time
                }
            }
            getCheckoutViewModel()?.getCcStoreResource()?.observe(viewLifecycleOwner) { resource ->
                if (resource?.status != DataResource.Status.LOADING) {
                    viewModel.storeLiveData.value = resource?.data
                }
            }
        }
    }

    /**
     * withData sends a resource with data to onRegisteredCustomer and anything else to
     * onResourceError, which drops it, so a failed customer load shows nothing to the user.
     */
    private fun onCustomerLoaded(customerResource: DataResource<Customer>?) {
        customerResource?.withData(
            run = ::onRegisteredCustomer,
            noData = ::onResourceError
        )
    }

    /**
     * Guests and other auth types stop here, so no checkout params are saved for them.
     */
    private fun onRegisteredCustomer(customer: Customer) {
        if (customer.authType == AuthType.REGISTERED) {
            getCheckoutViewModel()?.getBasketResource()?.loadInBackground()?.let { basketResource ->
                observe(basketResource) { resource ->
                    onBasketLoaded(customer, resource)
                }
            }
        }
    }

    /**
     * A basket without data goes to ignoreStatusError, so no params are saved and no error is
     * shown.
     */
    private fun onBasketLoaded(customer: Customer, basketResource: DataResource<Basket>?) {
        basketResource?.withData(
            run = { basket -> startCheckout(customer, basket) },
            noData = ::ignoreStatusError
        )
    }

    /**
     * Only the first shipment is used; a basket with no shipments saves null shipping address and
     * shipping method.
     */
    private fun startCheckout(customer: Customer, basket: Basket) {
        val params = CheckoutParams(
            uid = customer.customerId,
            customer = basket.customer,
            billingAddress = basket.billingAddress,
            shippingAddress = basket.shipments.firstOrNull()?.shippingAddress,
            shippingMethod = basket.shipments.firstOrNull()?.shippingMethod,
            paymentMethod = getBasketPaymentMethods(basket)
        )
        RepositoryLocator.instance.customerRepository().saveCheckoutParams(params)
    }

    /**
     * Kept as an empty handler so withData has a noData target; customer load failures are silent.
     */
    private fun onResourceError(status: DataResource.Status, error: DataResource.ResourceError?) {
        // Ignore
    }

    private fun ignoreStatusError(status: DataResource.Status, error: DataResource.ResourceError?) {
        // Ignore
    }

    /**
     * productBrand is passed through toString, so a null brand is sent as the text "null".
     */
    private fun openProductDetail(productId: String, productBrand: String?) {
        DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", productId)
            .addQueryParameter("productBrand", productBrand.toString())
            .addQueryParameter("parentActivity", "checkout")
            .addQueryParameter("itemListId", "orderSummary")
            .open(requireContext())
    }

    /**
     * Resets the shared basket resource held by the checkout view model when the view model
     * reports an empty cart.
     */
    private fun resetBasket() {
        getCheckoutViewModel()?.getBasketResource()?.reset()
    }

    /**
     * A successful refresh triggers a background order load; LOADING and ERROR do nothing.
     */
    private fun onSuccessRefresh(resource: DataResource<Unit>) {
        when (resource.status) {
            DataResource.Status.SUCCESS -> viewModel.getOrder().loadInBackground()
            DataResource.Status.LOADING -> {
                // Ignored
            }
            DataResource.Status.ERROR -> {
                // Ignored
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed.
        viewModel.getRefreshLiveData().observeNonNull(viewLifecycleOwner, ::onSuccessRefresh)
    }

    private fun onPayButtonClicked(basket: Basket, orderButton: HBButton) {
        placeOrderForCheckout(orderButton)
    }

    /**
     * Used as the stored card dialog's dismiss callback. When clearOrder is true it cancels the
     * pending order and stops the spinner once the cancel succeeds or fails; when false it does
     * nothing, so the button keeps its current loading state.
     */
    private fun refreshBasketIfCleared(orderButton: HBButton, clearOrder: Boolean) {
        if (clearOrder) {
            viewObserve(RepositoryLocator.instance.orderRepository().cancelOrder().loadInBackground()) { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> orderButton.setLoading(false)
                    DataResource.Status.ERROR -> orderButton.setLoading(false)
                    else -> {}
                }
            }
        }
    }

    /**
     * Branches on the payment method type of a freshly loaded basket. Both PAYPAL types share one
     * path, the four KLARNA types and AFTERPAY share the redirect path, and GIFT_CARD has its own.
     * Any other type, or a basket result without data, stops the spinner and shows the error taken
     * from the basket resource.
     */
    private fun placeOrderForCheckout(orderButton: HBButton) {
        viewObserve(RepositoryLocator.instance.basketService().getBasket().loadInBackground()) { basketResource ->
            if (basketResource?.status == DataResource.Status.LOADING) {
                orderButton.setLoading(true)
            } else {
                basketResource?.withData(
                    run = { basket ->
                        when (getBasketPaymentMethods(basket).type) {
                            PaymentMethodType.PAYPAL, PaymentMethodType.PAYPAL_EXPRESS -> {
                                payWithPaypal(basket, orderButton)
                            }
                            PaymentMethodType.CREDIT_CARD -> {
                                payWithCreditCard(basket, orderButton)
                            }
                            PaymentMethodType.KLARNA_PAYNOW,
                            PaymentMethodType.KLARNA_PAYLATER,
                            PaymentMethodType.KLARNA_SLICEIT,
                            PaymentMethodType.KLARNA_SLICEIT_US,
                            PaymentMethodType.AFTERPAY -> {
                                payWithKlarna(basket, orderButton)
                            }
                            PaymentMethodType.GIFT_CARD -> {
                                payWithGiftCard(orderButton)
                            }
                            else -> {
                                orderButton.setLoading(false)
                                showError(orderButton, basketResource.toApiError()?.reason)
                            }
                        }
                    },
                    noData = { _, _ ->
                        orderButton.setLoading(false)
                        showError(orderButton, basketResource.toApiError()?.reason)
                    }
                )
            }
        }
    }

    // Cancels the pending order and shows the given error once done
    private fun placeOrder(orderButton: HBButton, reason: ErrorReason?) {
        // A successful cancel shows the reason passed in; a failed cancel, or a null resource,
        // shows the cancel call's own error reason instead.
        observe(RepositoryLocator.instance.orderRepository().cancelOrder().loadInBackground()) { resource ->
            when (resource?.status) {
                DataResource.Status.LOADING -> orderButton.setLoading(true)
                DataResource.Status.SUCCESS -> {
                    orderButton.setLoading(false)
                    showError(orderButton, reason)
                }
                else -> {
                    orderButton.setLoading(false)
                    showError(orderButton, resource?.toApiError()?.reason)
                }
            }
        }
    }

    /**
     * Also clears the button's loading state, so it ends the spinner even when the caller has not.
     */
    private fun showError(button: HBButton, error: ErrorReason?) {
        ErrorDialogs.showErrorReason(requireContext(), error)

        button.setLoading(false)
    }

    /**
     * Clears the checkout-in-progress flag whenever the view goes away, and drops the binding so
     * the fragment no longer references the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RepositoryLocator.instance.getSettingsRepository().checkoutInProgress = false
        binding = null
    }

    /**
     * paymentType is always "CREDIT_CARD" and fastCheckout always "true", whatever the step.
     * registeredCustomer becomes "false" when the customer is not loaded yet. The step is passed
     * by its enum name, for example "SHIPPING_METHOD".
     */
    private fun openCheckoutEditor(root: CheckoutStep) {
        DeepLink(DeepLink.Host.EDITCHECKOUT)
            .addQueryParameter("paymentType", "CREDIT_CARD")
            .addQueryParameter("registeredCustomer", (getCheckoutViewModel()?.getCustomer()?.value?.authType == AuthType.REGISTERED).toString())
            .addQueryParameter("checkoutFirstStep", root.toString())
            .addQueryParameter("fastCheckout", "true")
            .open(requireContext())

        ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Builds the view model with this fragment's context; called lazily by the viewModels
        // delegate.
        return BasketViewModel.Companion.Factory(context = requireContext())
    }

    /**
     * Prefers the customer name and falls back to the billing address full name, with a leading
     * space. Example: "Ann" gives " Ann", and if neither name is present the result is "".
     */
    private fun updateCustomerName(basket: Basket?) {
        viewModel.basketTrigger.value = basket
        viewModel.setCustomerName(
            (basket?.customer?.customerName ?: basket?.billingAddress?.fullName)?.let { " $it" } ?: ""
        )
    }

    /**
     * Result code 2382 reloads the basket without observing it, then posts the navigation to the
     * main looper so the back stack is cleared and OrderConfirmationFragment is shown after this
     * callback returns; a missing order id becomes "". Code 9429 only cancels the pending order.
     * Every other code, including the standard OK and canceled codes, cancels the order and shows
     * the default error.
     */
    private fun handlePaymentResponse(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            2382 -> {
                // Order Confirmation Screen
                RepositoryLocator.instance.basketService().getBasket().loadInBackground()
                Handler(Looper.getMainLooper()).post {
                    clearStack(TransactionOptions.Templates.NONE.build())
                    replaceFragment(
                        OrderConfirmationFragment.newInstance(
                            activityResult.data?.extras?.getString("keySubmittedOrderID") ?: "",
                            viewModel.getCustomerName()
                        ),
                        transactionOptions = TransactionOptions.Templates.resetTransition().build()
                    )
                }
            }
            9429 -> {
                // Stay in checkout flow, cancel the pending order
                RepositoryLocator.instance.orderRepository().cancelOrder().loadInBackground()
            }

            else -> {
                // Stay in checkout flow, cancel the pending order and show an error
                RepositoryLocator.instance.orderRepository().cancelOrder().loadInBackground()
                showError(ErrorReason.DEFAULT)
            }
        }
    }

    private fun showEvdeDexChat() {
        // Shows the chat dialog under a fixed tag on the activity's fragment manager.
        TrackingFragment.newInstance("helpButton").show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    /**
     * Shows the dialog only; unlike the overload above, it does not touch any button state.
     */
    private fun showError(error: ErrorReason?) {
        ErrorDialogs.showErrorReason(requireContext(), error)
    }

    /**
     * First step of the card path: loads the Adyen payment methods for this basket, then hands
     * them to createAdyenOrder. If no methods come back, the spinner stops and an error is shown
     * before any order is created.
     */
    private fun payWithCreditCard(basket: Basket, orderButton: HBButton) {
        viewObserve(RepositoryLocator.instance.orderRepository().getAdyenPaymentMethods(basket).loadInBackground()) { resource ->
            if (resource?.status == DataResource.Status.LOADING) {
                orderButton.setLoading(true)
            } else {
                resource?.withData(
                    run = { adyenPaymentMethods ->
                        createAdyenOrder(adyenPaymentMethods, orderButton, getBasketPaymentMethods(basket).type)
                    },
                    noData = { _, _ ->
                        orderButton.setLoading(false)
                        showError(orderButton, resource.toApiError()?.reason)
                    }
                )
            }
        }
    }

    /**
     * Runs in order: create the order, then load the Adyen config, then check stored cards. Once
     * an order exists, a failed create or a null config goes through handleOrderError, which
     * cancels the order before showing the error.
     */
    private fun createAdyenOrder(adyenPaymentMethods: PaymentMethodsApiResponseExtended, orderButton: HBButton, paymentType: PaymentMethodType) {
        viewObserve(RepositoryLocator.instance.orderRepository().createOrder().loadInBackground()) { orderResource ->
            if (orderResource?.status == DataResource.Status.LOADING) {
                orderButton.setLoading(true)
            } else {
                orderResource?.withData(
                    run = { order ->
                        viewObserve(fromAsync { getCheckoutViewModel()?.getAdyenConfig() }) { adyenConfig ->
                            if (adyenConfig != null) {
                                startPaymentProviderActivityWithAdyenNoStoredPaymentMethods(adyenPaymentMethods, orderButton, order, adyenConfig, paymentType)
                            } else {
                                handleOrderError(
                                    orderEntityRes = orderResource,
                                    orderButton = orderButton,
                                    cancelOrder = true
                                )
                            }
                        }
                    },
                    noData = { _, _ ->
                        handleOrderError(
                            orderEntityRes = orderResource,
                            orderButton = orderButton,
                            cancelOrder = true
                        )
                    }
                )
            }
        }
    }

    /**
     * Creates the order and loads the PayPal environment. Handling of a null environment is left
     * to startPaymentProviderActivityWithPayPal, which cancels the order in that case.
     */
    private fun payWithPaypal(basket: Basket, orderButton: HBButton) {
        viewObserve(RepositoryLocator.instance.orderRepository().createOrder().loadInBackground()) { orderResource ->
            if (orderResource?.status == DataResource.Status.LOADING) {
                orderButton.setLoading(true)
            } else {
                orderResource?.withData(
                    run = { order ->
                        viewObserve(fromAsync { getCheckoutViewModel()?.getPaypalEnvironment() }) { environment ->
                            startPaymentProviderActivityWithPayPal(
                                orderEntity = order,
                                basket = basket,
                                environment = environment,
                                orderButton = orderButton,
                                orderResource = orderResource
                            )
                        }
                    },
                    noData = { _, _ ->
                        handleOrderError(
                            orderEntityRes = orderResource,
                            orderButton = orderButton,
                            cancelOrder = true
                        )
                    }
                )
            }
        }
    }

    /**
     * Only SUCCESS continues to order data and config. ERROR, or a null resource, only stops the
     * spinner here, with no dialog, no order cancel and no tracking. A null config is handled in
     * startPaymentProviderActivityWithAdyenRedirect.
     */
    private fun payWithKlarna(basket: Basket, orderButton: HBButton) {
        viewObserve(RepositoryLocator.instance.orderRepository().createOrder().loadInBackground()) { orderResource ->
            when (orderResource?.status) {
                DataResource.Status.LOADING -> orderButton.setLoading(true)
                DataResource.Status.SUCCESS -> {
                    orderResource.withData(
                        run = { order ->
                            viewObserve(fromAsync { getCheckoutViewModel()?.getAdyenConfig() }) { adyenConfig ->
                                startPaymentProviderActivityWithAdyenRedirect(order, basket, orderButton, adyenConfig, orderResource)
                            }
                        },
                        noData = { _, _ ->
                            handleOrderError(
                                orderEntityRes = orderResource,
                                orderButton = orderButton,
                                cancelOrder = true
                            )
                        }
                    )
                }
                else -> orderButton.setLoading(false)
            }
        }
    }

    /**
     * No provider config is loaded for gift cards; the spinner stops as soon as the order exists,
     * and the gift card intent is launched.
     */
    private fun payWithGiftCard(orderButton: HBButton) {
        viewObserve(RepositoryLocator.instance.orderRepository().createOrder().loadInBackground()) { orderResource ->
            if (orderResource?.status == DataResource.Status.LOADING) {
                orderButton.setLoading(true)
            } else {
                orderResource?.withData(
                    run = { order ->
                        orderButton.setLoading(false)
                        startPaymentProviderActivityForGiftCard(
                            paymentEntity = order,
                            paymentType = PaymentMethodType.GIFT_CARD
                        )
                    },
                    noData = { _, _ ->
                        handleOrderError(
                            orderEntityRes = orderResource,
                            orderButton = orderButton,
                            cancelOrder = true
                        )
                    }
                )
            }
        }
    }

    // Offers the customer's stored credit cards that Adyen accepts before opening the payment provider
    private fun startPaymentProviderActivityWithAdyenNoStoredPaymentMethods(adyenPaymentMethods: PaymentMethodsApiResponseExtended, orderButton: HBButton, orderEntity: OrderEntity, adyenConfig: AdyenConfig, paymentType: PaymentMethodType) {
        // With no IDs from Adyen, nothing is fetched and the provider opens directly. Otherwise it
        // waits for the customer's stored instruments. SUCCESS with matching cards shows the
        // selection dialog; no matches, an error or a null resource opens the provider without
        // stored cards.
        val validSavedCreditCardIds = adyenPaymentMethods.validSavedCreditCardIds
        if (!validSavedCreditCardIds.isNullOrEmpty()) {
            viewObserve(RepositoryLocator.instance.customerRepository().getCustomerPaymentMethods()) { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        // Do nothing
                    }
                    DataResource.Status.SUCCESS -> {
                        val storedCards = resource?.data?.paymentInstruments.filterValidCreditCards(adyenPaymentMethods.validSavedCreditCardIds)

                        if (storedCards.isNullOrEmpty()) {
                            // No Stored Cards -> Open payment provider activity
                            startPaymentProviderActivityWithAdyenNoStored(orderButton, orderEntity = orderEntity, orderConfig = adyenConfig, adyenPaymentMethods = adyenPaymentMethods, paymentType = paymentType)
                        } else {
                            storedCardsShown = true
                            // Overwrites the stored methods on the shared response with only the
                            // accepted cards, so the dialog and the later launch both see the
                            // filtered list.
                            adyenPaymentMethods.paymentMethodsApiResponse.storedPaymentMethods = storedCards.toPaymentMethodsApiResponse().storedPaymentMethods
                            showDialogFragment(
                                StoredPaymentMethodsDialog(
                                    onDismissed = { clearOrder ->
                                        refreshBasketIfCleared(orderButton, clearOrder)
                                    },
                                    onCreditCardSelectionCallback = { storedPaymentMethod ->
                                        startAdyenStoredPayment(storedPaymentMethod, orderButton, orderEntity, adyenConfig, adyenPaymentMethods.paymentMethodsApiResponse, paymentType = paymentType)
                                    },
                                    paymentMethods = adyenPaymentMethods.paymentMethodsApiResponse
                                )
                            )
                        }
                    }
                    else -> {
                        // No Stored Cards -> Open payment provider activity
                        startPaymentProviderActivityWithAdyenNoStored(orderButton, orderEntity = orderEntity, orderConfig = adyenConfig, adyenPaymentMethods = adyenPaymentMethods, paymentType = paymentType)
                    }
                }
            }
            // Returns here so the direct launch below runs only when there are no valid IDs; the
            // async branches above launch on their own.
            return
        }
        startPaymentProviderActivityWithAdyenNoStored(orderButton, orderEntity = orderEntity, orderConfig = adyenConfig, adyenPaymentMethods = adyenPaymentMethods, paymentType = paymentType)
    }

    /**
     * Returns null rather than an empty list when the instruments are null or empty, when the ID
     * list is null or empty, or when nothing survives the filter, so callers only need
     * isNullOrEmpty. Instruments that are not credit cards are dropped; credit cards are kept
     * only if their instrument ID is in the list. Example: credit cards "a" and "b" plus one other
     * instrument "c", with IDs ["a"], gives ["a"].
     */
    private fun List<PaymentInstrumentDraleLorDTO>?.filterValidCreditCards(validSavedCreditCardIds: List<String>?): List<PaymentInstrumentDraleLorDTO>? {
        if (this == null || this.isEmpty() || validSavedCreditCardIds.isNullOrEmpty()) {
            return null
        }
        val storedCards = this.filter {
            it.paymentMethodId == DraleLorPaymentMethodId.CREDIT_CARD.id && validSavedCreditCardIds.contains(it.paymentInstrumentId)
        }
        return if (storedCards.isEmpty()) null else storedCards
    }

    /**
     * Mutates the shared response before launching. A null selection removes all stored methods,
     * so the provider shows only new-card entry; a selected card becomes the only stored method.
     */
    private fun startAdyenStoredPayment(paymentMethod: StoredPaymentMethod?, orderButton: HBButton, orderEntity: OrderEntity, adyenConfigResource: AdyenConfig, paymentMethodsApiResponse: PaymentMethodsApiResponse, paymentType: PaymentMethodType) {
        orderButton.setLoading(false)
        if (paymentMethod == null) {
            paymentMethodsApiResponse.storedPaymentMethods = null
        } else {
            paymentMethodsApiResponse.storedPaymentMethods = listOf(paymentMethod)
        }
        paymentLauncher.launch(PaymentProviderActivity.IntentFactory.createAdyenIntent(requireActivity(), orderEntity = orderEntity, adyenConfig = adyenConfigResource, paymentMethodResponse = paymentMethodsApiResponse, paymentType))
        ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
    }

    /**
     * Launches with whatever stored methods the response currently holds, whether those came from
     * Adyen or were overwritten by the filter.
     */
    private fun startPaymentProviderActivityWithAdyenNoStored(orderButton: HBButton, orderEntity: OrderEntity, orderConfig: AdyenConfig, adyenPaymentMethods: PaymentMethodsApiResponseExtended, paymentType: PaymentMethodType) {
        orderButton.setLoading(false)
        paymentLauncher.launch(PaymentProviderActivity.IntentFactory.createAdyenIntent(requireActivity(), orderEntity = orderEntity, adyenConfig = orderConfig, paymentMethodResponse = adyenPaymentMethods.paymentMethodsApiResponse, paymentType))
        ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
    }

    /**
     * A null environment cancels the order and shows the order resource's error through
     * handleOrderError instead of launching.
     */
    private fun startPaymentProviderActivityWithPayPal(orderEntity: OrderEntity, basket: Basket, environment: PaypalCountryConfiguration.Enviroment?, orderButton: HBButton, orderResource: DataResource<OrderEntity>?) {
        if (environment != null) {
            orderButton.setLoading(false)
            paymentLauncher.launch(PaymentProviderActivity.IntentFactory.createPaypalIntent(requireActivity(), orderEntity = orderEntity, basket = basket, paypalConfig = environment, response = viewModel.paypalOrderResponse))
            ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
        } else {
            handleOrderError(orderEntityRes = orderResource, orderButton = orderButton, cancelOrder = true)
        }
    }

    /**
     * With cancelOrder true, the error dialog appears only after the cancel call finishes, through
     * placeOrder. With false, it is shown at once. In both cases it is tracked under "PlaceOrder"
     * with the error message and code. Every call in this class passes true.
     */
    private fun handleOrderError(orderEntityRes: DataResource<OrderEntity>?, orderButton: HBButton, cancelOrder: Boolean) {
        Objects.toString(orderEntityRes?.toApiError())
        if (cancelOrder) {
            placeOrder(orderButton, orderEntityRes?.toApiError()?.reason)
        } else {
            orderButton.setLoading(false)
            showError(orderButton, orderEntityRes?.toApiError()?.reason)
        }
        AnalyticsTracker.ErrorEvents.trackError(
            getScreenName(),
            "PlaceOrder",
            orderEntityRes?.toApiError()?.message,
            orderEntityRes?.toApiError()?.code,
            TrackingContext.orderSummary
        )
    }

    /**
     * Used for the KLARNA and AFTERPAY types. The payment type is read again from the basket, and
     * a null config cancels the order instead of launching.
     */
    private fun startPaymentProviderActivityWithAdyenRedirect(paymentEntity: OrderEntity, basket: Basket, orderButton: HBButton, adyenConfig: AdyenConfig?, orderResource: DataResource<OrderEntity>?) {
        if (adyenConfig != null) {
            orderButton.setLoading(false)
            paymentLauncher.launch(PaymentProviderActivity.IntentFactory.createAdyenRedirectIntent(requireActivity(), orderEntity = paymentEntity, getBasketPaymentMethods(basket).type, adyenConfig = adyenConfig))
            ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
        } else {
            handleOrderError(orderResource, orderButton, cancelOrder = true)
        }
    }

    /**
     * Does not touch the order button; payWithGiftCard has already stopped its spinner.
     */
    private fun startPaymentProviderActivityForGiftCard(paymentEntity: OrderEntity, paymentType: PaymentMethodType) {
        paymentLauncher.launch(PaymentProviderActivity.IntentFactory.createGiftcardIntent(requireActivity(), orderEntity = paymentEntity, paymentType))
        ActivityTransitions.overrideTransition(requireActivity(), 2130772050, 2130771980)
    }

    companion object {
        /**
         * The bundle keys must match the keys read in onCreate; a null JSON string is stored as
         * is.
         */
        fun newInstance(isExpressCheckout: Boolean, expressCheckoutResponseJson: String?): OrderSummaryFragment =
            OrderSummaryFragment().apply {
                arguments = bundleOf(
                    "isExpressCheckout" to isExpressCheckout,
                    "expressCheckoutResponse" to expressCheckoutResponseJson,
                )
            }
    }
}
