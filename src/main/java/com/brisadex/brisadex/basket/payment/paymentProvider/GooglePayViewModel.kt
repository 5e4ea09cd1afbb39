/*
 * Runs a Google Pay checkout through Adyen components. startGooglePay builds the Google Pay
 * configuration from site preferences and the basket. Each component state then moves through a
 * chain of steps: shipping-country check, basket update, check for a "standard" shipping method,
 * order load, and token submission. Each step runs through loadInBackground and observeWithCancel,
 * ignores LOADING, calls cancel on the first other status and hands off to the next step.
 * handleOrderResource sorts each order result into an authorized order, a redirect action object
 * or a plain resource, and each post clears the other two outputs. 3D Secure details returned from
 * a redirect come in through submitAdditionalDetails, which needs the order stored by an earlier
 * step.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import app.analytics6.TrackingSetup
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.BasketRepository
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import com.adyen.checkout.redirect.RedirectComponent
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.buildMerchantAccount
import com.brisadex.repositories.config.getConfigVersion
import com.brisadex.repositories.config.toEnvironment
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import com.brisadex.repositories.repository.basket.payment.GooglePayDetails
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.ThreeDSDetails
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.googlepay.address.toGooglePayResult
import injection.inject
import app.checkout3.OrderRepository
import app.config4.OmsProviderSource
import timber.log.Timber
import app.basket.payment.SubmitOrderUseCase
import util.observeWithCancel
import app.util5.optNonEmptyString
import java.util.Locale
import kotlin.math.roundToLong

/**
 * All dependencies are supplied by GooglePayViewModelFactory below; deviceInfo may be null and is
 * only passed through to the basket update.
 */
internal class GooglePayViewModel(
    private val deviceInfo: DeviceInfoDto?,
    private val appConfigurationRepository: SitePreferencesSource,
    private val basketRepository: BasketRepository,
    private val orderRepository: OrderRepository,
    private val settingsRepository: SettingsRepository,
    private val submitOrderUseCase: SubmitOrderUseCase
) : ViewModel() {


    /**
     * Stays null until startGooglePay receives site preferences with data and the basket has both
     * an order total and a currency.
     */
    var googlePayConfiguration = MutableLiveData<GooglePayConfiguration?>(null)
    var loading = MutableLiveData(false)
    /**
     * Set by onGooglePayComponentState; false only when the converted result's shipping country
     * equals the mandator's country.
     */
    var invalidShippingAddress = MutableLiveData(false)
    /**
     * Set by loadShippingMethods; true on an ERROR status or when no entry has the id "standard".
     */
    var shippingMethodUnavailable = MutableLiveData(false)

    private val _resourceLive = MutableLiveData<DataResource<OrderEntity>?>(null)
    val resourceLive: LiveData<DataResource<OrderEntity>?> = _resourceLive

    private val _orderLive = MutableLiveData<OrderEntity?>(null)
    val orderLive: LiveData<OrderEntity?> = _orderLive

    private val _actionObjectLive = MutableLiveData<String?>(null)
    val actionObjectLive: LiveData<String?> = _actionObjectLive

    /**
     * Written by handleOrderResource and loadOrderForGooglePay; submitAdditionalDetails does
     * nothing while it is null.
     */
    private var order: OrderEntity? = null
    var basket: Basket? = null
    var adyenConfig: AdyenConfig? = null

    /**
     * Both components are assigned from outside this class; createOrder submits googlePayComponent
     * and handleRedirectResult feeds redirectComponent, and each call is skipped while its
     * component is null.
     */
    var googlePayComponent: GooglePayComponent? = null
    var redirectComponent: RedirectComponent? = null

    /**
     * The basket and adyenConfig parameters are used only inside this call; the same-named
     * properties are not written here.
     */
    fun startGooglePay(basket: Basket, adyenConfig: AdyenConfig) {
        val mandator = settingsRepository.getMandator().country
        appConfigurationRepository.getSitePreferences(false).observeWithCancel { value, cancel ->
            if (value.status == DataResource.Status.LOADING) return@observeWithCancel
            val data = value.data
            // A non-error status that carries no data takes the same else branch as an ERROR
            // status.
            if (value.status != DataResource.Status.ERROR && data != null) {
                loading.value = false
                cancel()

                // cancel has already been called at this point, so a basket without a total or
                // currency leaves googlePayConfiguration null and nothing retries.
                val total = basket.orderTotal ?: return@observeWithCancel
                val currency = basket.currency ?: return@observeWithCancel

                val accountName = adyenConfig.buildMerchantAccount(settingsRepository.getMandator())

                val amount = Amount().apply {
                    this.currency = currency
                    // Adyen amounts are in minor units, so 12.50 becomes 1250; the product is
                    // rounded to the nearest minor unit.
                    this.value = (total * 100).roundToLong()
                }

                val info = MerchantInfo().apply {
                    merchantId = data.googlePayMerchantID
                    merchantName = data.googlePayMerchantName
                }

                val addressParameters = ShippingAddressParameters().apply {
                    // Only the mandator's country is offered in the address sheet, which matches
                    // the country check in onGooglePayComponentState.
                    allowedCountryCodes = listOf(mandator)
                    isPhoneNumberRequired = false
                }

                // Allowed networks come from a comma-separated preference: "VISA, MASTERCARD"
                // splits and trims to ["VISA", "MASTERCARD"], and a null preference passes null to
                // the builder.
                val googlePayConfiguration = GooglePayConfiguration.Builder(
                    adyenConfig.toEnvironment(),
                    adyenConfig.clientId,
                ).setAmount(amount)
                    .setGooglePayEnvironment(adyenConfig.getConfigVersion())
                    .setMerchantAccount(accountName)
                    .setAllowedCardNetworks(
                        data.googlePayAllowedCreditCardBrands
                            ?.split(",")
                            ?.map { it.trim() })
                    .setShippingAddressRequired(true)
                    .setShippingAddressParameters(addressParameters)
                    .setEmailRequired(true)
                    .setBillingAddressRequired(true)
                    .setMerchantInfo(info)
                    .build()
                this.googlePayConfiguration.value = googlePayConfiguration
            } else {
                cancel()
                loading.value = true
            }
        }
    }

    /**
     * This is the entry point of the order chain: a valid address continues to
     * updateBasketShipping, loadShippingMethods, loadOrderForGooglePay and then
     * submitGooglePayToken.
     */
    fun onGooglePayComponentState(componentState: GooglePayComponentState) {
        val result = componentState.toGooglePayResult(settingsRepository.getMandator())
        Timber.d("onGooglePayComponentState: $result")
        // getMandator() is called separately for the conversion and for the comparison. A result
        // whose shipping countryCode is "AT" passes only when the mandator's country is also "AT".
        if (result != null && result.shippingAddress?.countryCode == settingsRepository.getMandator().country) {
            invalidShippingAddress.value = false
            updateBasketShipping(result)
        } else invalidShippingAddress.value = true
    }

    /**
     * The cancelOrder resource is started but not observed, so its outcome reaches none of this
     * class's LiveData.
     */
    fun resetOrder() {
        loadInBackground(orderRepository.cancelOrder())
        loading.value = true
    }

    /**
     * Confirms that the loaded payment methods include one named "GOOGLE_PAY" and only then asks
     * googlePayComponent to submit.
     */
    fun createOrder(basket: Basket) {
        loadInBackground(orderRepository.loadPaymentMethods(basket, true)).observeWithCancel { value, cancel ->
            when (value.status) {
                DataResource.Status.LOADING -> return@observeWithCancel
                else -> {
                    cancel()
                    val data = value.data ?: run {
                        loading.value = true
                        return@observeWithCancel
                    }
                    // Only the presence of the method is checked; the matching entry itself is not
                    // used.
                    data.paymentMethodsApiResponse.paymentMethods?.firstOrNull { it.name == "GOOGLE_PAY" } ?: run {
                        loading.value = true
                        return@observeWithCancel
                    }
                    // loading is set to false even when googlePayComponent is null and submit is
                    // skipped.
                    googlePayComponent.let {
                        it?.submit()
                        loading.value = false
                    }
                }
            }
        }
    }

    /**
     * safeLet runs the block only when both order and details are non-null. A redirectResult takes
     * precedence, and the MD branch needs both MD and PaRes.
     */
    fun submitAdditionalDetails(actionComponentData: ActionComponentData) {
        safeLet(order, actionComponentData.details) { order, details ->
            val redirectResult = details.optNonEmptyString("redirectResult")
            val md = details.optNonEmptyString("MD")
            val res = details.optNonEmptyString("PaRes")
            if (redirectResult != null) {
                loading.value = false
                submitThreeDs(order, ThreeDSDetails(null, redirectResult, null, null, actionComponentData.paymentData ?: ""))
            } else if (md != null && res != null) {
                loading.value = false
                submitThreeDs(order, ThreeDSDetails(null, null, md, res, actionComponentData.paymentData ?: ""))
            } else {
                // Details with neither form post an error resource with null data, which also
                // clears the order and action-object outputs.
                postResource(DataResource.Factory.error(null))
            }
        }
    }

    /**
     * The checks run in a fixed order. An order that counts as authorized is posted as an order
     * even if it also carries a redirect flash.
     */
    private fun handleOrderResource(resource: DataResource<OrderEntity>?) {
        val orderData = resource?.data
        if (orderData == null) {
            logOrderId(resource)
            postResource(resource)
            return
        }
        // The order is stored before it is classified, so a redirect that follows can be completed
        // through submitAdditionalDetails.
        order = orderData
        when {
            hasAuthorizedPayment(orderData) -> postOrder(orderData)
            requiresRedirect(orderData) -> handleFlashDetails(orderData, resource)
            else -> {
                logAuthorizationStatus(orderData)
                postResource(resource)
            }
        }
    }

    /**
     * A successful basket update moves on to the shipping-method check. Any other final status
     * stops the chain.
     */
    private fun updateBasketShipping(result: GooglePayResult) {
        loadInBackground(
            basketRepository.updateBasketWithGooglePayResult(result, deviceInfo = deviceInfo)
        ).observeWithCancel { value, cancel ->
            when (value.status) {
                DataResource.Status.LOADING -> return@observeWithCancel
                DataResource.Status.SUCCESS -> {
                    cancel()
                    loading.value = false
                    loadShippingMethods(result)
                }

                else -> {
                    cancel()
                    loading.value = true
                }
            }
        }
    }

    /**
     * A new OmsProviderSource is built on each call, and only an entry with the id "standard"
     * counts as an available shipping method.
     */
    private fun loadShippingMethods(result: GooglePayResult) {
        OmsProviderSource(basketRepository, appConfigurationRepository).observeOmsProvider().observeWithCancel { value, cancel ->
            when (value.status) {
                DataResource.Status.LOADING -> return@observeWithCancel
                DataResource.Status.SUCCESS -> {
                    cancel()
                    val hasMethod = value.data?.firstOrNull { it.id == "standard" } != null
                    if (hasMethod) {
                        shippingMethodUnavailable.value = false
                        loadOrderForGooglePay(result)
                    } else shippingMethodUnavailable.value = true
                }

                DataResource.Status.ERROR -> {
                    cancel()
                    shippingMethodUnavailable.value = true
                }
            }
        }
    }

    /**
     * The freshly loaded order replaces the stored one before the token is submitted, so a later
     * 3D Secure step uses it.
     */
    private fun loadOrderForGooglePay(result: GooglePayResult) {
        loadInBackground(orderRepository.loadOrder()).observeWithCancel { value, cancel ->
            when (value.status) {
                DataResource.Status.LOADING -> return@observeWithCancel
                else -> {
                    cancel()
                    val orderData = value.data
                    if (orderData != null) {
                        order = orderData
                        submitGooglePayToken(orderData, result)

                    } else loading.value = true
                }
            }
        }
    }

    /**
     * The refresh is started without an observer; the basket state exposed here is not changed.
     */
    fun reloadBasket() {
        loadInBackground(basketRepository.refreshBasket())
    }

    /**
     * Nothing is submitted and nothing is posted when either the order's basket-summary total or
     * the Google Pay token is missing. The amount comes from the loaded order, not from the basket
     * used to build the configuration.
     */
    private fun submitGooglePayToken(order: OrderEntity, result: GooglePayResult) {
        safeLet(order.basketSummary?.orderTotal, result.paymentMethod?.googlePayToken) { total, googlePayToken ->
            val details = PaymentDetails(
                GooglePayDetails(
                    total,
                    "GOOGLE_PAY",
                    googlePayToken
                )
            )
            loadInBackground(submitOrderUseCase.execute(details)).observeWithCancel { value, cancel ->
                when (value.status) {
                    DataResource.Status.LOADING -> return@observeWithCancel
                    DataResource.Status.SUCCESS -> {
                        cancel()
                        // Only a successful submission goes through handleOrderResource. Every
                        // other final status is posted as it is.
                        handleOrderResource(value as DataResource<OrderEntity>)
                    }

                    else -> {
                        cancel()
                        postResource(value as DataResource<OrderEntity>)
                    }
                }
            }
        }
    }

    /**
     * Unlike token submission, every final status goes through handleOrderResource, including
     * errors. An error without data ends up in postResource.
     */
    private fun submitThreeDs(order: OrderEntity, details: ThreeDSDetails) {
        loadInBackground(orderRepository.submitOrderWithDetails(order, details, PaymentMethodType.GOOGLE_PAY)).observeWithCancel { value, cancel ->
            when (value.status) {
                DataResource.Status.LOADING -> return@observeWithCancel
                else -> {
                    cancel()
                    handleOrderResource(value)
                }
            }
        }
    }

    /**
     * Counts as authorized when the order is PAID or any instrument has code "200" or numeric
     * status 0. For example, instruments with codes ["redirect", "200"] return true, and null
     * instruments return false.
     */
    private fun hasAuthorizedPayment(order: OrderEntity): Boolean {
        if (order.paymentStatus == PaymentStatus.PAID) return true
        return order.paymentInstruments?.any { instrument ->
            when {
                instrument.authorizationStatus?.code == "200" -> true
                instrument.authorizationStatus?.status == 0 -> true
                else -> false
            }
        } ?: false
    }

    /**
     * The match ignores case: "Redirect" or "REDIRECT" in any flash detail or instrument code
     * counts. Locale.ENGLISH keeps the lowercasing independent of the device locale.
     */
    private fun requiresRedirect(order: OrderEntity): Boolean {
        if (order.flashes?.flash?.any { flashItem ->
                flashItem.details?.code?.lowercase(Locale.ENGLISH) == "redirect"
            } == true) return true
        return order.paymentInstruments?.any { instrument ->
            instrument.authorizationStatus?.code?.lowercase(Locale.ENGLISH) == "redirect"
        } ?: false
    }

    /**
     * Only the first flash's actionObject is read. If the redirect was detected only from an
     * instrument code and no flash holds an action object, the resource is posted instead.
     */
    private fun handleFlashDetails(order: OrderEntity, resource: DataResource<OrderEntity>?) {
        val actionObject = order.flashes?.flash?.firstOrNull()?.details?.actionObject
        if (actionObject == null) {
            postResource(resource)
            return
        }
        postActionObject(actionObject)
    }

    private fun logOrderId(resource: DataResource<OrderEntity>?) {
        if (resource?.data == null) return
        Timber.d("Order id: ${resource.data?.orderId}")
    }

    /**
     * Only the first instrument's authorization status is serialized to JSON with Gson for the
     * log.
     */
    private fun logAuthorizationStatus(order: OrderEntity) {
        Timber.d("Payment status: ${order.paymentStatus}")
        order.paymentInstruments?.firstOrNull()?.authorizationStatus?.let { status ->
            val json: String = gsonInstance.toJson(status)
            Timber.d("Authorization status: $json")
        }
    }

    /**
     * This setter and the two below each set one output and clear the other two, so observers see
     * one result kind at a time.
     */
    private fun postResource(resource: DataResource<OrderEntity>?) {
        _resourceLive.value = resource
        _orderLive.value = null
        _actionObjectLive.value = null
    }

    private fun postOrder(order: OrderEntity) {
        _orderLive.value = order
        _resourceLive.value = null
        _actionObjectLive.value = null
    }

    private fun postActionObject(actionObject: String) {
        _actionObjectLive.value = actionObject
        _resourceLive.value = null
        _orderLive.value = null
    }

    /**
     * The intent is forwarded unchanged; nothing happens if no redirectComponent has been
     * assigned.
     */
    fun handleRedirectResult(data: Intent) {
        redirectComponent?.handleIntent(data)
    }

    /**
     * Cancels the order through resetOrder, which starts cancelOrder without observing its result.
     */
    fun abortPayment() {
        resetOrder()
        loading.value = true
    }

    companion object {
        /**
         * Resolves the dependencies on each create call. It ignores modelClass and always returns
         * a GooglePayViewModel cast to T, with deviceInfo built from the application by
         * TrackingSetup.
         */
        class GooglePayViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val deviceInfo = TrackingSetup().createTrackingConfig(application)
                val appConfigRepository: SitePreferencesSource = inject()
                val basketRepository: BasketRepository = inject()
                val orderRepository: OrderRepository = inject()
                val settingsRepository: SettingsRepository = inject()
                val submitOrderUseCase: SubmitOrderUseCase = inject()

                return GooglePayViewModel(deviceInfo, appConfigRepository, basketRepository, orderRepository, settingsRepository, submitOrderUseCase) as T
            }
        }
    }
}
