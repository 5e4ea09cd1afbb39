/*
 * Runs the PayPal payment step of checkout for the PaymentProviderActivity that hosts it. onCreate
 * decodes the order, basket and PayPal environment from JSON arguments and fills the screen's view
 * model. Express baskets place the order straight away. Other baskets first create a PayPal order
 * and open its approval URL in a Custom Tab. Callbacks on the activity-scoped PaymentViewModel
 * then resume the flow: they place the order, check approval or refund the capture, and each
 * outcome goes to the activity's success or failure handler.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import app.analytics4.PageType
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.main.BaseToolbarFragment
import checkout2.PayPalOrderDetails
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.primaryMethod
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import app.ui.binding.FragmentPaypalCheckoutBinding as FragmentGiftCardCheckoutBinding
import lib.android.paypal.com.magnessdk.MagnesSDK as MetaDataHolder
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.locator2.RepositoryLocator
import app.payment.ui.PaymentViewModel
import app.paypal.model.CapturePaypalOrderResponse

class PaypalCheckoutFragment : BaseToolbarFragment() {

    /**
     * Fragment-scoped view model. It holds the basket, order, environment, PayPal order id,
     * capture id and metadata id that the later steps read.
     */
    private val viewModel: PaypalPaymentViewModel by viewModels { getViewModelFactory() }
    /**
     * Scoped to the activity, so it is shared with the host. The callbacks registered in onCreate
     * let the activity drive this fragment after the Custom Tab closes.
     */
    private val activityViewModel: PaymentViewModel by lazy {
        createActivityViewModel()
    }

    /**
     * No value is assigned in this class. getViewModelFactory falls back to a new default factory
     * whenever this is null.
     */
    private var viewModelFactory: PaypalPaymentViewModel.Companion.ViewModelFactory? = null

    /**
     * Set in onCreateView. It stays null until the view has been created.
     */
    private var binding: FragmentGiftCardCheckoutBinding? = null

    /**
     * Safe cast. Under any other host this yields null, and every ?. call on it is silently
     * skipped, including failure reporting.
     */
    private fun getPaymentActivity() = requireActivity() as? PaymentProviderActivity

    private fun createActivityViewModel(): PaymentViewModel {
        return ViewModelProvider(this.requireActivity())[PaymentViewModel::class.java]
    }

    private fun getViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory ?: PaypalPaymentViewModel.Companion.ViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collects device metadata and stores its PayPal client metadata id in viewModel.locale.
        // That value is later passed as the metaId argument of getPaypalOrder.
        val metaDataHolder = MetaDataHolder.getInstance().collectAndSubmit(requireContext())
        viewModel.locale = metaDataHolder.paypalClientMetaDataId

        // Each argument is decoded separately. A missing key or unparsable JSON leaves that value
        // null.
        val order =
            arguments?.getString(KEY_ORDER)?.let { gsonInstance.safeFromJson(it, OrderEntity::class.java) }
        val basket = arguments?.getString(KEY_BASKET)?.let { gsonInstance.safeFromJson(it, Basket::class.java) }
        val config = arguments?.getString(KEY_PAYPAL_CONFIG)
            ?.let { gsonInstance.safeFromJson (it, PaypalCountryConfiguration.Enviroment::class.java) }

        // Checkout only starts when all three values decoded. Otherwise nothing is loaded, though
        // the callbacks below are still registered.
        safeLet(order, basket, config) { order, basket, config ->
            initCheckoutFromArguments(order, basket, config)
        }
        // The reported URL is ignored; any call simply places the order.
        activityViewModel.onOrderCreated = {
            onRedirectUrl(it)
        }
        activityViewModel.onCancel = {
            onCancelClicked ()
        }
        // A dismiss triggers an approval check of the PayPal order, not an immediate order
        // placement.
        activityViewModel.onDismiss = {
            onSubmitClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paypal_checkout, container, false)
        return binding?.root
    }

    private fun initCheckoutFromArguments(
        order: OrderEntity,
        basket: Basket,
        config: PaypalCountryConfiguration.Enviroment
    ) {

        viewModel.basket = basket
        viewModel.orderEntity = order
        viewModel.environment = config
        // Optional argument. newInstance stores null when no express response was given, so this
        // field may remain null.
        viewModel.paypalOrderResponse = arguments?.getString(KEY_EXPRESS_CHECKOUT_RESPONSE)
            ?.let { gsonInstance.safeFromJson(it, PaypalOrderResponse::class.java) }

        // Only the primary payment method decides the path. PAYPAL_EXPRESS skips creating a PayPal
        // order and places the order directly.
        if (basket.primaryMethod().type == PaymentMethodType.PAYPAL_EXPRESS) {
            observeExpressCheckout ()
        } else {
            observeCreatePaypalOrder()
        }
    }

    private fun observeExpressCheckout () {
        // placeOrder's resource is cast to the capture response type. Each call adds a new
        // observation on the fragment.
        observe(viewModel.placeOrder().loadInBackground()) { resource ->
            handleExpressCheckoutResult(
                resource as DataResource<CapturePaypalOrderResponse>?
            )
        }
    }

    private fun handleExpressCheckoutResult(resource: DataResource<CapturePaypalOrderResponse>?) {
        // A null resource or any status other than LOADING or SUCCESS reports failure. A SUCCESS
        // whose data has no orderEntity reports nothing at all.
        when (resource?.status) {
            DataResource.Status.LOADING -> Unit
            DataResource.Status.SUCCESS -> {
                resource.data?.orderEntity?.let {
                    getPaymentActivity()?.handleOrderSuccess(it)
                }
            }
            else -> getPaymentActivity()?.handleOrderFailure(resource)
        }
    }

    /**
     * Places the order once the redirect url was reported; the url itself is not used.
     * */
    private fun onRedirectUrl(url: String) {
        observeExpressCheckout ()
    }

    /**
     * On cancel paypal purchase
     * */
    private fun onCancelClicked() {
        cancelOrder()
    }

    /**
     * Loads the PayPal order to check whether it was approved.
     * */
    private fun onSubmitClicked() {
        loadPaypalOrderDetails()
    }

    private fun loadPaypalOrderDetails() {
        // Both the PayPal order id and the metadata id are needed. If safeLet yields null because
        // either is missing, the failure handler receives a null resource.
        safeLet(viewModel.paypalOrderId, viewModel.locale) { orderId, metaId ->
            observeOrderStatus(orderId, metaId)
        } ?: getPaymentActivity()?.handleOrderFailure(null)
    }

    private fun observeOrderStatus(orderId: String, metaId: String) {
        observe(RepositoryLocator.instance.paypalRepository.getPaypalOrder(orderId, metaId)
            .loadInBackground()
        ) { resource -> handleOrderStatusResult(resource) }
    }

    private fun handleOrderStatusResult(resource: DataResource<PaypalOrderResponse>?) {
        when (resource?.status) {
            DataResource.Status.LOADING -> Unit
            DataResource.Status.SUCCESS -> {
                // Only the exact string APPROVED leads on to placing the order. Any other status,
                // for example COMPLETED or a null status, is reported as a failure with this
                // resource.
                if (resource.data?.status?.toString() == "APPROVED") {
                    observeExpressCheckout()
                } else {
                    getPaymentActivity()?.handleOrderFailure(resource)
                }
            }
            else -> getPaymentActivity()?.handleOrderFailure(resource)
        }

    }

    private fun observeCreatePaypalOrder() {
        observe(viewModel.loadOrderWithBasket().loadInBackground()) { resource ->
            handleCreatePaypalOrderResult(
                resource as DataResource<PayPalOrderDetails>?
            )
        }
    }

    private fun handleCreatePaypalOrderResult(resource: DataResource<PayPalOrderDetails>?) {
        when (resource?.status) {
            // Loading is only logged, while failure also hands the resource to the activity.
            DataResource.Status.LOADING -> getPaymentActivity()?.addLog("CREATE PAYPAL ORDER >>> LOADING")
            DataResource.Status.SUCCESS -> {
                // On success, withData's first lambda receives the order details. Its second
                // lambda ignores both parameters and reports the missing-data failure.
                resource.withData(
                    { paypalOrderResponse ->
                        onPaypalOrderCreated(paypalOrderResponse)
                    },
                    { _, _ ->
                        onPaypalOrderError(resource)
                    }
                )
            }
            else -> {
                getPaymentActivity()?.addLog("CREATE PAYPAL ORDER >>> ERROR")
                getPaymentActivity()?.handleOrderFailure(resource)
            }
        }
    }

    private fun onPaypalOrderCreated(it: PayPalOrderDetails) {
        getPaymentActivity()?.addLog("CREATE PAYPAL ORDER >>> SUCCESS")
        // The approval URL may be null, and it is passed on unchanged.
        openPaypalUrl(it.approvalUrl)
    }

    private fun onPaypalOrderError(
        resource: DataResource<*>?
    ) {
        getPaymentActivity()?.addLog("CREATE PAYPAL ORDER >>> ERROR: NO PAYPAL ORDER RESPONSE DATA")
        getPaymentActivity()?.handleOrderFailure(resource)
    }

    private fun openPaypalUrl(url: String?) {
        getPaymentActivity()?.addLog("OPEN URL IN CUSTOM TABS")
        val builder = CustomTabsIntent.Builder()
        val intent = builder.build()
        // The processing flag is set before launching, so the activity can tell the Custom Tab was
        // opened for this payment.
        getPaymentActivity()?.viewModel?.isProcessing = true
        intent.launchUrl(requireContext(), Uri.parse(url))
    }

    fun cancelOrder() {
        // Uses whatever captureId the view model currently holds, and the returned value is not
        // observed.
        RepositoryLocator.instance.paypalRepository.refundPaypalCapture(viewModel.captureId)
    }

    companion object {
        const val KEY_ORDER = "keyOrder"
        const val KEY_BASKET = "keyBasket"
        const val KEY_PAYPAL_CONFIG = "keyPayPalConfig"
        const val KEY_EXPRESS_CHECKOUT_RESPONSE = "expressCheckoutResponse"

        fun newInstance(
            orderEntity: OrderEntity,
            basket: Basket,
            paypalConfig: PaypalCountryConfiguration.Enviroment,
            expressCheckoutResponse: PaypalOrderResponse?
        ) = PaypalCheckoutFragment().apply {
            // All values are stored as JSON strings, so onCreate can decode them with
            // safeFromJson. A null express response is stored as a null string.
            arguments = bundleOf(
                KEY_ORDER to gsonInstance.toJson(orderEntity),
                KEY_BASKET to gsonInstance.toJson(basket),
                KEY_PAYPAL_CONFIG to gsonInstance.toJson(paypalConfig),
                KEY_EXPRESS_CHECKOUT_RESPONSE to expressCheckoutResponse?.let { gsonInstance.toJson(it) }
            )
        }
    }

    override fun getScreenModel() = PageType.CHECKOUT
    /**
     * The language is lowercased into the path. For example, a mandator language of DE gives
     * "/de/PayPalCheckout".
     */
    override fun getScreenName(): String = "/${RepositoryLocator.instance.settingsRepository.getMandator().language.lowercase()}/PayPalCheckout"
    override fun getScreenId(): String = "PayPalCheckout"
}
