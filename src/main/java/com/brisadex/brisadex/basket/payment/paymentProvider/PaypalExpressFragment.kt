/*
 * Runs a PayPal express checkout for a basket passed in as JSON, from eligibility checks through
 * browser approval to a checkout deep link. onViewCreated decodes the basket, fetches the
 * environment and confirms PAYPAL_EXPRESS is offered. checkShippingMethod then forces the
 * "standard" shipping method before requestOrder opens PayPal's approve link in a Custom Tab. When
 * the shared PaymentViewModel later fires onRedirect, placeOrder fetches the order, requires
 * status APPROVED and a matching shipping country, submits it, and checks the session's shipping
 * methods before opening the checkout deep link. Steps hand values to each other through fields of
 * the activity-scoped PaypalViewModel, and most failures show an error dialog whose OK button
 * finishes the activity.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.PageType
import app.main.BaseToolbarFragment
import app.parcel.CheckoutStep
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import app.ui.binding.FragmentPaypalCheckoutBinding as FragmentGiftCardCheckoutBinding
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import deeplink.DeepLink
import lib.android.paypal.com.magnessdk.MagnesSDK
import app.locator2.RepositoryLocator
import app.payment.ui.PaymentViewModel
import app.payment.ui.PaypalViewModel

class PaypalExpressFragment : BaseToolbarFragment() {

    /**
     * Assigned in onCreateView and null before that.
     */
    private var binding : FragmentGiftCardCheckoutBinding ? = null

    /**
     * Scoped to the activity, so any fragment of the same activity gets this instance and its
     * clientToken, orderId, countryCode, environment and basket fields.
     */
    private val paypalViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PaypalViewModel::class.java)
    }

    /**
     * Also activity-scoped; the onRedirect callback set on it in onCreate is the only path into
     * placeOrder.
     */
    private val paymentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PaymentViewModel::class.java)
    }

    /**
     * The as? cast yields null when the host is another activity type, and openPaymentUrl then
     * skips setting the processing flag.
     */
    private val paymentProviderActivity: PaymentProviderActivity? get() {
        return requireActivity() as? PaymentProviderActivity
    }

    /**
     * Requires the first shipment's shipping method to be "standard" before an order is requested;
     * a basket with no shipments or no shipping method gets the error dialog at once.
     */
    private fun checkShippingMethod(basket: Basket) {
        basket.shipments.firstOrNull()?.shippingMethod?.let {
            if (it.id == "standard") {
                requestOrder(basket)
            } else {
                // For a registered customer, re-saves the checkout params keeping uid, customer
                // and both addresses but with the last two fields null; nothing makes the shipping
                // update below wait for this.
                viewObserve(RepositoryLocator.instance.customerRepository.fetchCustomer()) { resource ->
                    if (resource?.status == Status.SUCCESS) {
                        resource.data?.let { customer ->
                            if (customer.authType == AuthType.REGISTERED) {
                                viewObserve(RepositoryLocator.instance.customerRepository
                                    .getCheckoutParams(customer.customerId)) {
                                    it?.data?.let { checkoutParams ->
                                        RepositoryLocator.instance.customerRepository.saveCheckoutParams(
                                            CheckoutParams(
                                                checkoutParams.uid,
                                                checkoutParams.customer,
                                                checkoutParams.billingAddress,
                                                checkoutParams.shippingAddress,
                                                null,
                                                null))
                                    }
                                }
                            }
                        }
                    }
                }

                // Switches the basket to "standard"; on success the returned basket goes back
                // through checkShippingMethod, so requestOrder only runs once the returned first
                // shipment reports "standard".
                viewObserve(RepositoryLocator.instance.basketRepository
                    .updateShippingMethod("standard")) {

                    when (it?.status) {

                        Status.LOADING -> {}

                        // A success without data is handled like a failure.
                        Status.SUCCESS -> {
                            it.data?.let { basket ->
                                checkShippingMethod(basket)
                            } ?: AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.paypal_error))
                                .setPositiveButton(R.string.action_ok) {_, _ ->
                                    requireActivity().finish()
                                }
                                .show()
                        }

                        else -> {
                            AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.paypal_error))
                                .setPositiveButton(R.string.action_ok) {_, _ ->
                                    requireActivity().finish()
                                }
                                .show()
                        }
                    }
                }
            }
        } ?: AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.paypal_error))
            .setPositiveButton(R.string.action_ok) {_, _ ->
                requireActivity().finish()
            }
            .show()
    }

    /**
     * Requests a PayPal order for the basket using the Magnes metadata id that onCreate stored as
     * clientToken.
     */
    private fun requestOrder(basket: Basket) {
        val requestOrder = RepositoryLocator.instance.orderRepository
            .requestPaypalOrder(basket, paypalViewModel.clientToken).loadInBackground()

        observe(requestOrder) {

            when (it?.status) {

                Status.LOADING -> {}

                Status.SUCCESS -> {
                    // first { } throws NoSuchElementException if the response has no "capture" or
                    // no "approve" link; the capture href is kept as orderId.
                    it.withData ({ result ->
                        paypalViewModel.orderId = result.links.first { link ->
                            link.rel == "capture"
                        }.href

                        // The response id is stored under countryCode, and placeOrder later passes
                        // this value to fetchPaypalOrder, so it must be set before the redirect
                        // fires; a null id becomes an empty string.
                        paypalViewModel.countryCode = result.id.orEmpty()

                        val uri = Uri.parse(result.links.first { link -> link.rel == "approve" }.href)

                        // buildUpon appends "&native_xo=1" when the approve href already has a
                        // query and "?native_xo=1" when it has none.
                        val uriNative = uri.buildUpon()
                            .appendQueryParameter("native_xo", "1")
                            .build()

                        openPaymentUrl(uriNative.toString())

                    }) { status, error ->

                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.paypal_error))
                            .setPositiveButton(R.string.action_ok) { _, _ ->
                                requireActivity().finish()
                            }
                            .show()
                    }
                }

                else -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.paypal_error))
                        .setPositiveButton(R.string.action_ok) {_, _ ->
                            requireActivity().finish()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Marks the host's view model as processing before launching the Custom Tab.
     */
    private fun openPaymentUrl(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .build()

        paymentProviderActivity?.viewModel?.isProcessing = true

        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Reached from submitPaypalOrderEnd after the country check; the resulting basket, possibly
     * null, goes on to observePaypalOrderDetails.
     */
    private fun submitPaypalOrder(paypalOrderResponse: PaypalOrderResponse) {
        val result = paypalViewModel.createPaypalOrder(paypalOrderResponse).loadInBackground()

        viewObserve(result) {

            when (it?.status) {

                Status.LOADING -> {}

                Status.SUCCESS -> {
                    // it.data is cast to Basket?; null data passes through and later yields
                    // fastCheckout=false in the deep link.
                    observePaypalOrderDetails(it.data as Basket?, paypalOrderResponse)
                }

                else -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.paypal_error))
                        .setPositiveButton(R.string.action_ok) {_, _ ->
                            requireActivity().finish()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Loads the session's shipping methods and continues only if one has id "standard"; a missing
     * "standard" method or a failed load shows the cancelled-order dialog.
     */
    private fun observePaypalOrderDetails(basket: Basket?, response: PaypalOrderResponse) {
        val resource = paypalViewModel.loadSession().loadInBackground()

        viewObserve(resource) {

            when(it?.status) {

                Status.LOADING -> {}

                Status.SUCCESS -> {

                    val standard = it.data
                        ?.firstOrNull { shippingMethod -> shippingMethod.id == "standard" }

                    if (standard != null) {
                        if (it.status != Status.LOADING) {
                            // The deep link starts checkout at the SUMMARY step and marks it as a
                            // PAYPAL_EXPRESS express checkout.
                            val deepLink = DeepLink(DeepLink.Host.CHECKOUT)

                            deepLink.addQueryParameter(
                                "paymentType",
                                "PAYPAL_EXPRESS")

                            // "true" when submitPaypalOrder returned a basket, "false" when its
                            // data was null.
                            deepLink.addQueryParameter(
                                "fastCheckout",
                                (basket != null).toString())

                            deepLink.addQueryParameter(
                                "checkoutFirstStep",
                                CheckoutStep.SUMMARY.toString())

                            deepLink.addQueryParameter(
                                "isExpressCheckout",
                                "true")

                            // The whole PaypalOrderResponse is serialized with gsonInstance, the
                            // same instance newInstance uses for the basket.
                            deepLink.addQueryParameter("expressCheckoutResponse",
                                gsonInstance.toJson(response))

                            // The link is opened before finish() so requireContext() is still
                            // attached when it runs.
                            deepLink.open(requireContext())
                            requireActivity().finish()
                        }
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.paypal_body_error_cancelled_order))
                            .setPositiveButton(R.string.action_ok) {_, _ ->
                                requireActivity().finish()
                            }
                            .show()
                    }
                }

                else -> {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.paypal_body_error_cancelled_order))
                        .setPositiveButton(R.string.action_ok) {_, _ ->
                            requireActivity().finish()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Collects Magnes device data on each fragment creation and stores its paypalClientMetaDataId
     * as clientToken, which requestOrder and placeOrder read later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MagnesSDK.getInstance().apply {
            collectAndSubmit(requireContext()).let {
                val token = it.paypalClientMetaDataId
                paypalViewModel.clientToken = token
            }
        }

        // placeOrder runs only when this callback is invoked; nothing in this class invokes it.
        paymentViewModel.onRedirect = {
            placeOrder()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment machinery.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_paypal_checkout, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing happens if arguments lack "keyBasket" or safeFromJson yields null, so the screen
        // stays empty with no dialog.
        arguments?.getString("keyBasket")?.let {
            gsonInstance.safeFromJson(it, Basket::class.java)?.let { basket ->

                paypalViewModel.basket = basket

                // A null result from fetchClientToken shows the error dialog; otherwise it is
                // stored as environment before the basket load starts.
                viewObserve(fromAsync { paypalViewModel.fetchClientToken() }) {

                    if (it != null) {
                        paypalViewModel.environment = it
                        observeBasketLoad(basket)
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.paypal_error))
                            .setPositiveButton(R.string.action_ok) {_, _ ->
                                requireActivity().finish()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * When loadPaypalBasket returns null nothing is observed and no dialog appears.
     */
    private fun observeBasketLoad(basket: Basket) {
        val resource = paypalViewModel.loadPaypalBasket(basket)
        resource?.loadInBackground()?.let {
            viewObserve(it) {
                // LOADING and null emissions are skipped; withData's second lambda, which receives
                // a status and an error, shows the error dialog.
                if (it?.status != Status.LOADING && it != null) {
                    it.withData({
                        // Only a method named exactly "PAYPAL_EXPRESS" qualifies; a null method
                        // list counts as not offered.
                        val paypalMethod =
                            it.paymentMethodsApiResponse.paymentMethods?.firstOrNull { method ->
                                method.name == "PAYPAL_EXPRESS"
                            }

                        if (paypalMethod != null) {
                            checkShippingMethod(basket)
                        } else {
                            AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.paypal_error))
                                .setPositiveButton(R.string.action_ok) {_, _ ->
                                    requireActivity().finish()
                                }
                                .show()
                        }
                    }) { status , error ->
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.paypal_error))
                            .setPositiveButton(R.string.action_ok) {_, _ ->
                                requireActivity().finish()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Needs both countryCode, holding the response id stored by requestOrder, and clientToken; if
     * either is null the error dialog shows instead of a fetch.
     */
    private fun placeOrder() {
        paypalViewModel.countryCode?.let {
            paypalViewModel.clientToken?.let { token ->
                val result = RepositoryLocator.instance.orderRepository
                    .fetchPaypalOrder(it, token).loadInBackground()

                observe(result) {
                    when (it?.status) {

                        Status.LOADING -> {}

                        Status.SUCCESS -> {
                            it.data?.let { paypalOrderResponse ->
                                if (paypalOrderResponse.status.toString() == "APPROVED"){
                                    submitPaypalOrderEnd(paypalOrderResponse)
                                } else {
                                    AlertDialog.Builder(requireContext())
                                        .setMessage(getString(R.string.paypal_error))
                                        .setPositiveButton(R.string.action_ok) {_, _ ->
                                            requireActivity().finish()
                                        }
                                        .show()
                                }
                            } ?: run {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(getString(R.string.paypal_error))
                                    .setPositiveButton(R.string.action_ok) {_, _ ->
                                        requireActivity().finish()
                                    }
                                    .show()
                            }
                        }

                        else -> {
                            AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.paypal_error))
                                .setPositiveButton(R.string.action_ok) {_, _ ->
                                    requireActivity().finish()
                                }
                                .show()
                        }
                    }
                }
            }
        } ?: AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.paypal_error))
            .setPositiveButton(R.string.action_ok) {_, _ ->
                requireActivity().finish()
            }
            .show()
    }

    /**
     * Only the first purchase unit's shipping country counts, and it must equal the mandator
     * country exactly: "DE" passes for mandator "DE", while "de" or a missing address shows the
     * shipping error.
     */
    private fun submitPaypalOrderEnd(data: PaypalOrderResponse) {
        data.purchase_units.firstOrNull()?.shipping?.address?.country_code?.let {
            if (it == RepositoryLocator.instance.settingsRepository.getMandator().country) {
                submitPaypalOrder(data)
                // Returning here skips the shipping error dialog below.
                return
            }
        }

        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.paypal_error_shipping_installation))
            .setPositiveButton(R.string.action_ok) {_, _ ->
                requireActivity().finish()
            }
            .show()
    }

    override fun getScreenModel(): PageType  {

        return PageType.CHECKOUT
    }

    /**
     * Built from the lower-cased mandator country, e.g. "DE" gives "/de/PayPalExpressCheckout".
     */
    override fun getScreenName(): String  {
        return "/${RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase()}" +
                "/PayPalExpressCheckout"
    }

    override fun getScreenId(): String  {

        return "PayPalExpressCheckout"
    }

    companion object {

        /**
         * Stores the basket as JSON under "keyBasket", the key onViewCreated reads back.
         */
        fun newInstance(basket: Basket): PaypalExpressFragment {
            val paypalFragment = PaypalExpressFragment()

            val basketJson = gsonInstance.toJson(basket)
            paypalFragment.arguments = bundleOf("keyBasket" to basketJson)
            return paypalFragment
        }
    }
}
