/*
 * Drives an Adyen card payment for a basket order. It builds the card form configuration from the
 * fetched customer, turns each valid card form state into an AdyenCreditCard, submits the order
 * with those encrypted fields, then submits any 3DS redirect or challenge result. Every repository
 * result arrives through an observeWithCancel callback and, once final, goes to
 * handleOrderResource. That method publishes an order as authorized on orderState, publishes a
 * redirect action on redirectUrl, or otherwise passes the raw resource to resourceState, and it
 * clears the other two each time. The mutable fields are shared between calls: adyenConfig must be
 * set before loadCardConfiguration gets its result, and onActionComponentData acts only after an
 * order and a card with a holder name exist.
 */
package com.brisadex.brisadex.basket.payment.paymentProvider

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.basket.payment.SubmitOrderUseCase
import app.checkout3.OrderRepository
import app.payment.ui.CardBrandMapper
import util.observeWithCancel
import app.util5.optNonEmptyString
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.redirect.RedirectComponent
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.toEnvironment
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentSaveDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.ThreeDSDetails
import com.brisadex.repositories.repository.customer.AdyenCreditCard
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import di.koin.FactoryStrategyHolder
import logging.Logger2
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Holds the payment state for one checkout screen and is created through AdyenViewModelFactory
 * below rather than by constructor injection.
 */
class AdyenPaymentViewModel(
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
    private val orderRepository: OrderRepository,
    private val submitOrderUseCase: SubmitOrderUseCase
) : ViewModel(), KoinComponent {

    companion object {
        /**
         * Resolves all four dependencies from FactoryStrategyHolder with !!, so a missing
         * registration throws at creation; modelClass is ignored and the result is cast to T
         * unchecked.
         */
        class AdyenViewModelFactory : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AdyenPaymentViewModel(
                    FactoryStrategyHolder.get<CustomerRepository>()!!,
                    FactoryStrategyHolder.get<SettingsRepository>()!!,
                    FactoryStrategyHolder.get<OrderRepository>()!!,
                    FactoryStrategyHolder.get<SubmitOrderUseCase>()!!
                ) as T
            }
        }
    }

    /**
     * Resolved lazily through Koin on first use, with the class's simple name passed as the
     * parameter built by createKoinParameters.
     */
    private val logger: Logger2 by inject(parameters = { createKoinParameters() })

    /**
     * Latest order seen; written by handleOrderResource and handleSubmitOrderResource and required
     * by onActionComponentData to send 3DS details.
     */
    var order: OrderEntity? = null
    /**
     * Read only by handleRedirectResult, which takes the first stored method's holder name when
     * the card has none.
     */
    var paymentMethods: PaymentMethodsApiResponse? = null
    var paymentMethodType: PaymentMethodType? = null
    /**
     * Must be set before the customer fetch completes, or applyCardConfiguration returns without
     * publishing a card configuration.
     */
    var adyenConfig: AdyenConfig? = null
    /**
     * When null, handleRedirectResult drops the redirect intent.
     */
    var redirectComponent: RedirectComponent? = null
    /**
     * Written only by onCardStateChanged; handleRedirectResult may later fill in its holder name.
     */
    var adyenCreditCard: AdyenCreditCard? = null
        private set
    /**
     * Taken from the last valid card state; submitAdyenCard saves the card to the customer only
     * when it is true.
     */
    private var storePaymentMethod: Boolean = false
    /**
     * When false, onCardStateChanged leaves adyenCardBrand null while cardType still gets the
     * mapped brand.
     */
    var shouldSendCardBrand: Boolean = false

    /**
     * resourceState, orderState and redirectUrl work as one result slot: each post method sets one
     * of them and clears the other two, so an observer sees at most one non-null.
     */
    private val resourceStateMutable = MutableLiveData<DataResource<*>?>(null)
    val resourceState: LiveData<DataResource<*>?> = resourceStateMutable
    private val orderStateMutable = MutableLiveData<OrderEntity?>(null)
    val orderState: LiveData<OrderEntity?> = orderStateMutable
    private val redirectUrlMutable = MutableLiveData<String?>(null)
    val redirectUrl: LiveData<String?> = redirectUrlMutable
    private val cardConfigMutable = MutableLiveData<CardConfiguration?>(null)
    val cardConfig: LiveData<CardConfiguration?> = cardConfigMutable
    /**
     * True while an order or 3DS submission is loading; the final callbacks reset it to false.
     */
    private var loadingMutable = MutableLiveData<Boolean?>(false)
    val loading: LiveData<Boolean?> = loadingMutable

    /**
     * Null data covers both error resources and empty successes, and both are published as they
     * stand. A non-null order is stored first, then classified, with authorization checked before
     * redirect: an order that is PAID but also carries a redirect flash goes to orderState, not
     * redirectUrl.
     */
    private fun handleOrderResource(resource: DataResource<*>?) {
        val resolvedOrder = resource?.data as OrderEntity?
        if (resolvedOrder == null) {
            logMissingOrder(resource)
            postResource(resource)
            return
        }

        order = resolvedOrder

        when {
            hasAuthorizedPayment(resolvedOrder) -> {
                logger.info { authorizationCheckSuccessMessage() }
                postOrder(resolvedOrder)
            }

            hasRedirectFlash(resolvedOrder) -> {
                handleRedirectFlash(resolvedOrder, resource)
            }

            else -> {
                logUnresolvedOrder(resolvedOrder)
                postResource(resource)
            }
        }
    }

    /**
     * hasRedirectFlash can match on any flash or on an instrument's status code, but only the
     * first flash's actionObject is used as the URL. If that is null, the raw resource is
     * published instead.
     */
    private fun handleRedirectFlash(
        resolvedOrder: OrderEntity,
        resource: DataResource<*>?
    ) {
        val actionObject = resolvedOrder.flashes?.flash?.firstOrNull()?.details?.actionObject
        if (actionObject == null) {
            logger.error { redirectErrorMessage() }
            postResource(resource)
            return
        }

        logger.info { redirectMessage() }

        postRedirectUrl(actionObject)
    }

    /**
     * Sets the URL and then clears the other two outputs.
     */
    private fun postRedirectUrl(actionObject: String) {
        redirectUrlMutable.value = actionObject
        resourceStateMutable.value = null
        orderStateMutable.value = null
    }

    /**
     * Authorized means PAID, or at least one instrument with authorization code "200" or numeric
     * status 0. Example: instruments with code "302" and status 0 give true; a null instrument
     * list gives false.
     */
    private fun hasAuthorizedPayment(order: OrderEntity): Boolean {
        if (order.paymentStatus == PaymentStatus.PAID) return true

        return order.paymentInstruments?.any { orderPaymentInstrument ->
            orderPaymentInstrument.authorizationStatus?.code == "200" ||
                orderPaymentInstrument.authorizationStatus?.status == 0
        } ?: false
    }

    /**
     * Matches "redirect" in any case, e.g. "REDIRECT", first on flash detail codes and then on
     * instrument authorization codes. Locale.ENGLISH keeps lowercasing independent of the device
     * locale, such as the Turkish dotted i.
     */
    private fun hasRedirectFlash(order: OrderEntity): Boolean {
        val hasRedirectDetail = order.flashes?.flash?.any {
            it.details?.code?.lowercase(Locale.ENGLISH) == "redirect"
        } ?: false

        if (hasRedirectDetail) return true

        return order.paymentInstruments?.any { orderPaymentInstrument ->
            orderPaymentInstrument.authorizationStatus?.code?.lowercase(Locale.ENGLISH) == "redirect"
        } ?: false
    }

    /**
     * Casts the data again and picks the log line by what is missing: no order at all, an order
     * without an id, or neither.
     */
    private fun logMissingOrder(resource: DataResource<*>?) {
        val resolvedOrder = resource?.data as OrderEntity?
        when {
            resolvedOrder == null -> {
                logger.error { noOrderReceivedMessage() }
            }
            resolvedOrder.orderId == null -> {
                logger.error { noOrderIdMessage() }
            }
            else -> {
                logger.error { orderCheckErrorMessage() }
            }
        }
    }

    /**
     * Logs the payment status and the first instrument's authorization status, which helps explain
     * why the order was neither authorized nor redirected.
     */
    private fun logUnresolvedOrder(order: OrderEntity) {
        logger.error { orderErrorMessage() }
        logger.error { paymentStatusMessage(order) }
        logger.error { authorizationStatusMessage(order) }
    }

    private fun postResource(resource: DataResource<*>?) {
        resourceStateMutable.value = resource
        orderStateMutable.value = null
        redirectUrlMutable.value = null
    }

    private fun postOrder(resolvedOrder: OrderEntity) {
        orderStateMutable.value = resolvedOrder
        resourceStateMutable.value = null
        redirectUrlMutable.value = null
    }

    fun onActionComponentData(actionComponentData: ActionComponentData) {
        // The block runs only with a stored order, non-null details and a card holder name; if any
        // of them is null, nothing is published.
        safeLet(
            order,
            actionComponentData.details,
            adyenCreditCard?.holderName
        ) { safeOrder, details, holderName ->
            // got the data from the payments provider,
            val redirectResult = details.optNonEmptyString("redirectResult")
            // MD and PaRes are the older challenge fields and are used only when no redirectResult
            // is present.
            val md = details.optNonEmptyString("MD")
            val paRes = details.optNonEmptyString("PaRes")

            // redirectResult wins when both kinds are present. MD needs PaRes, and either one
            // alone falls through to an error. A missing paymentData is sent as an empty string.
            when {
                redirectResult != null -> {
                    // we have a redirect result, submit the details
                    submitThreeDsDetails(
                        safeOrder,
                        ThreeDSDetails(
                            holderName,
                            redirectResult,
                            null,
                            null,
                            actionComponentData.paymentData ?: ""
                        )
                    )
                }

                md != null && paRes != null -> {
                    // we have what we need, submit the details
                    submitThreeDsDetails(
                        safeOrder,
                        ThreeDSDetails(
                            holderName,
                            null,
                            md,
                            paRes,
                            actionComponentData.paymentData ?: ""
                        )
                    )
                }

                else -> {
                    postResource(DataResource.error<OrderEntity>(null))
                }
            }
        }
    }

    /**
     * Lets the screen report a failure through the same resourceState path used for failed
     * submissions.
     */
    fun postError() {
        postResource(DataResource.error<OrderEntity>(null))
    }

    /**
     * Resubmits the stored order with the 3DS data as a credit card payment; results go to
     * handleThreeDsResource.
     */
    private fun submitThreeDsDetails(order: OrderEntity, data: ThreeDSDetails) {
        logger.info { threeDsCallbackMessage() }

        observeWithCancel(
            orderRepository.submitOrderWithDetails(
                order,
                data,
                PaymentMethodType.CREDIT_CARD
            ).loadInBackground()
        ) { resource, cancel ->
            handleThreeDsResource(resource, cancel)
        }
    }

    /**
     * Wraps the card fields in PaymentDetails and submits the order through the use case;
     * handleSubmitOrderResource receives every status.
     */
    fun submitAdyenCreditCard(adyenCreditCard: AdyenCreditCard) {
        logger.info { adyenCallbackMessage() }
        observeWithCancel(
            submitOrderUseCase.execute(
                PaymentDetails(
                    adyenCreditCard.toPaymentAdyenDetails()
                )
            ).loadInBackground()
        ) { resource, cancel ->
            handleSubmitOrderResource(resource, cancel)
        }
    }

    /**
     * Does nothing until onCardStateChanged has stored a card. The card is saved to the customer
     * only when the form asked to store it, with a null amount sent as 0 and null strings sent as
     * empty. loading turns true whenever a card is held.
     */
    fun submitAdyenCard() {
        adyenCreditCard?.run {
            if (storePaymentMethod) {
                observeWithCancel(
                    customerRepository.addPaymentMethod(
                        PaymentAdyenDetails(
                            amount ?: 0,
                            holderName.orEmpty(),
                            storedPaymentMethodId.orEmpty(),
                            cardType.orEmpty(),
                            encryptedCardNumber.orEmpty(),
                            encryptedExpiryMonth.orEmpty(),
                            encryptedExpiryYear.orEmpty(),
                            encryptedSecurityCode.orEmpty(),
                            adyenCardBrand.orEmpty()
                        )
                    )
                ) { resource, cancel ->
                    handleSavePaymentInstrument(resource, cancel)
                }
            }
            loadingMutable.value = true
        }
    }

    /**
     * Fetches the customer so that applyCardConfiguration can decide whether to offer storing the
     * card.
     */
    fun loadCardConfiguration() {
        observeWithCancel(
            customerRepository.fetchCustomer()
        ) { resource, cancel ->
            applyCardConfiguration(resource, cancel)
        }
    }

    /**
     * Passes the returned intent to the redirect component, then fills an empty card holder name
     * from the first stored payment method. onActionComponentData needs that name to proceed.
     */
    fun handleRedirectResult(data: Intent) {
        logger.info { threeDsResponseMessage() }
        redirectComponent?.handleIntent(data)
        paymentMethods?.storedPaymentMethods?.let {
            if (it.isNotEmpty()) {
                val method = it[0]
                adyenCreditCard?.run {
                    if (holderName.isNullOrEmpty()) {
                        holderName = method.holderName
                    }
                }
            }
        }
    }

    /**
     * Invalid states are ignored, so the last valid card stays stored. A null storePaymentMethod
     * counts as false.
     */
    fun onCardStateChanged(state: CardComponentState) {
        if (state.isValid) {
            storePaymentMethod = state.data.storePaymentMethod ?: false
            val rawBrand = if (shouldSendCardBrand) state.cardBrand?.txVariant else null
            // The mapped brand is always computed and sent as cardType, while the raw txVariant is
            // kept only when shouldSendCardBrand is set.
            val brand = CardBrandMapper.toBrandName(state.cardBrand?.txVariant)
            val method = state.data.paymentMethod

            adyenCreditCard =
                AdyenCreditCard(
                    method?.holderName,
                    method?.storedPaymentMethodId,
                    method?.encryptedCardNumber,
                    method?.encryptedExpiryMonth,
                    method?.encryptedExpiryYear,
                    method?.encryptedSecurityCode,
                    brand,
                    adyenCardBrand = rawBrand
                )

            logger.info { cardTypeMessage(brand) }
            logger.warn { adyenCardBrandMessage(rawBrand) }
        }
    }

    /**
     * LOADING keeps the subscription and shows progress. Any final status, success or error,
     * cancels the observation, clears loading and overwrites order with the resource's data, so an
     * error resource leaves order null.
     */
    private fun handleSubmitOrderResource(
        resource: DataResource<*>,
        cancel: () -> Unit
    ) {
        // A non-null order is classified by handleOrderResource; otherwise the raw resource is
        // published for the screen to show.
        when (resource.status) {
            DataResource.Status.LOADING -> {
                logger.info { submitOrderLoadingMessage() }
                loadingMutable.value = true
            }

            else -> {
                cancel()
                loadingMutable.value = false
                order = resource.data as OrderEntity?
                when {
                    order != null -> {
                        logger.info { submitOrderSuccessMessage() }
                        handleOrderResource(resource)
                    }

                    order == null -> {
                        logger.error { submitOrderNoOrderMessage() }
                        postResource(resource)
                    }

                    else -> {
                        logger.error { submitOrderNoOrderIdMessage() }
                        postResource(resource)
                    }
                }
            }
        }
    }

    /**
     * Any non-loading status ends the observation. handleOrderResource then decides between
     * authorized, redirect and failure, so error resources reach resourceState through its
     * null-data path.
     */
    private fun handleThreeDsResource(
        resource: DataResource<*>,
        cancel: () -> Unit
    ) {
        when (resource.status) {
            DataResource.Status.LOADING -> {
                logger.info { threeDsLoadingMessage() }
                loadingMutable.value = true
            }

            else -> {
                cancel()
                loadingMutable.value = false
                logger.info { threeDsSuccessMessage() }
                handleOrderResource(resource)
            }
        }
    }

    /**
     * On success, a non-empty paymentInstrumentId from the response is stored as the user token.
     * ERROR only stops observing, and LOADING keeps waiting. None of these branches changes
     * loading.
     */
    private fun handleSavePaymentInstrument(dataResource: DataResource<*>, cancel: () -> Unit) {
        when (dataResource.status) {
            DataResource.Status.SUCCESS -> {
                cancel()
                (dataResource.data as PaymentInstrumentSaveDraleLorDTO?)?.run {
                    if (!paymentInstrumentId.isNullOrEmpty()) {
                        (dataResource.data as PaymentInstrumentSaveDraleLorDTO?)?.run {
                            paymentInstrumentId?.run {
                                settingsRepository.setUserToken(this)
                            }
                        }
                    }
                }
            }
            DataResource.Status.ERROR -> {
                cancel()
            }
            DataResource.Status.LOADING -> {}
        }
    }

    /**
     * Any final status builds the configuration. The store-payment option is shown only when the
     * fetch succeeded and the customer is REGISTERED, so a failed fetch still yields a form, but
     * without that option.
     */
    private fun applyCardConfiguration(
        resource: DataResource<*>,
        cancel: () -> Unit
    ) {
        when (resource.status) {
            DataResource.Status.LOADING -> Unit

            else -> {
                cancel()
                val shouldStorePayment = resource.status == DataResource.Status.SUCCESS &&
                    (resource.data as Customer?)?.authType == AuthType.REGISTERED
                // With no adyenConfig nothing is published, although the observation is already
                // cancelled.
                val configuration = adyenConfig ?: return
                val environment = configuration.toEnvironment()

                cardConfigMutable.value =
                    CardConfiguration.Builder(environment, configuration.clientId)
                        .setHolderNameRequired(true)
                        .setShowStorePaymentField(shouldStorePayment)
                        .setHideCvcStoredCard(false)
                        .build()
            }
        }
    }

    // Messages
    private fun createKoinParameters(): ParametersHolder = parametersOf(
        AdyenPaymentViewModel::class.java.simpleName
    )
    /**
     * Strings with the ORDER AUTHORIZATION STATUS CHECK prefix are logged while
     * handleOrderResource classifies a received order.
     */
    private fun authorizationCheckSuccessMessage(): String =
        "ORDER AUTHORIZATION STATUS CHECK >>> SUCCESS"
    private fun redirectMessage(): String = "ORDER AUTHORIZATION STATUS CHECK >>> REDIRECT"
    private fun redirectErrorMessage(): String =
        "ORDER AUTHORIZATION STATUS CHECK >>> REDIRECT ERROR"
    private fun paymentStatusMessage(order: OrderEntity): String =
        "ORDER AUTHORIZATION STATUS CHECK >>> PAYMENT STATUS: ${order.paymentStatus}"
    /**
     * Serializes the first instrument's authorization status with Gson; with no instruments or no
     * status the template prints "null".
     */
    private fun authorizationStatusMessage(order: OrderEntity): String =
        "ORDER AUTHORIZATION STATUS CHECK >>> AUTHORIZATION STATUS: ${
            order.paymentInstruments?.firstOrNull()?.authorizationStatus?.let { gsonInstance.toJson(it) }
        }"
    private fun orderErrorMessage(): String = "ORDER AUTHORIZATION STATUS CHECK >>> ERROR"
    private fun noOrderIdMessage(): String = "ORDER AUTHORIZATION STATUS CHECK >>> ERROR: NO ORDER ID"
    private fun orderCheckErrorMessage(): String = "ORDER AUTHORIZATION STATUS CHECK >>> ERROR"
    private fun noOrderReceivedMessage(): String = "ORDER AUTHORIZATION STATUS CHECK >>> ERROR: NO ORDER RECEIVED"
    private fun cardTypeMessage(brand: String?): String = "cardType: $brand"
    private fun adyenCardBrandMessage(brand: String?): String = "adyenCardBrand: $brand"
    private fun threeDsResponseMessage(): String = "HANDLE 3DS RESPONSE"
    /**
     * The ON ADYEN PAYMENTS CALLBACK prefix marks the card order submission path, and the ON THREE
     * DS DETAILS CALLBACK prefix below marks the 3DS resubmission path.
     */
    private fun submitOrderSuccessMessage(): String =
        "ON ADYEN PAYMENTS CALLBACK >>> SUBMIT ORDER >>> SUCCESS"
    private fun submitOrderNoOrderMessage(): String =
        "ON ADYEN PAYMENTS CALLBACK >>> SUBMIT ORDER >>> ERROR: NO ORDER RECEIVED"
    private fun submitOrderNoOrderIdMessage(): String =
        "ON ADYEN PAYMENTS CALLBACK >>> SUBMIT ORDER >>> ERROR: NO ORDER ID"
    private fun submitOrderLoadingMessage(): String =
        "ON ADYEN PAYMENTS CALLBACK >>> SUBMIT ORDER >>> LOADING"
    private fun adyenCallbackMessage(): String = "ON ADYEN PAYMENTS CALLBACK"
    private fun threeDsCallbackMessage(): String = "ON THREE DS DETAILS CALLBACK"
    private fun threeDsSuccessMessage(): String =
        "ON THREE DS DETAILS CALLBACK >>> SUBMIT ORDER >>> SUCCESS"
    private fun threeDsLoadingMessage(): String =
        "ON THREE DS DETAILS CALLBACK >>> SUBMIT ORDER >>> LOADING"
}
