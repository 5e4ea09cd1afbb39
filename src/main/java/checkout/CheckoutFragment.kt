/*
 * Defines the checkout's basket operations as inner classes of an abstract fragment built on
 * BaseCheckout. They load shipping methods, remove or replace gift wrapping, set payment, address
 * and item quantity, and place the order. Each operation calls the remote basket API with the
 * customer's auth token and the basket id. Many of them pass the returned basket body to
 * setBasketFromResponse, which updates shared basket state. Shipping methods go into
 * shippingMethodsStore, which is cleared and refilled on each validation and read back for the
 * cached path. CheckoutFlow sends customer, billing address, shipping address, shipping method and
 * payment in that order, and writes the order channel and type last.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toShippingMethods
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.livedata.successOrError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.checkout3.OrderType
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentCard
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.network.dralelor.dto.copyPaymentInstrument
import com.brisadex.repositories.repository.customer.CheckoutParams
import app.network.api.DraleLorApi
import app.network.api.DralelorCustomerApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository

/**
 * All constructor arguments are handed straight to BaseCheckout, and the inner classes reach the
 * APIs, stores and basket state through it.
 */
abstract class CheckoutFragment(
    dralelorService: DraleLorApi,
    appDatabase: AppDatabase,
    customerRepository: CustomerRepository,
    mandator: Mandator,
    dralelorServiceNullable: DralelorCustomerApi,
    appConfigurationRepository: SitePreferencesSource
) : BaseCheckout(dralelorService, appDatabase, customerRepository, mandator, dralelorServiceNullable, appConfigurationRepository) {

    /**
     * Fetches shipping methods for the basket's first shipment. When a gift-wrapped item's option
     * is not yet known to any returned method, it also forces a basket refetch.
     */
    inner class ShippingMethodsLoader : BaseCheckout.ShippingMethodsTask() {
        public override suspend fun fetchShippingMethods(customer: Customer, basket: Basket, loyaltyCard: List<Any>?): ApiResponse<ShippingMethodsDraleLorDTO> {
            // The first shipment's id is used, or "me" when the basket has no shipments; EDD
            // inclusion comes from the current getIncludeEdd setting.
            val response = draleLorApi.getShippingMethods(
                authorization = customer.authToken,
                basketId = basket.basketId,
                shippingId = basket.shipments.firstOrNull()?.shipmentId ?: "me",
                orderChannel = "app",
                includeEDD = getIncludeEdd().get(),
            )

            // Without a gift-wrapped product item the response is returned as fetched, and no site
            // preferences are loaded.
            val giftWrapProduct = basket.productItems.firstOrNull { it.giftWrapping } ?: return response

            // Site preferences are read on the Default dispatcher, and if successOrError yields no
            // data the plain response is returned.
            val sitePreferences: SitePreferences = withContext(Dispatchers.Default) {
                appConfigurationRepository.getSitePreferences().successOrError().data
            } ?: return response
            // The gift wrap option is matched by comparing its productID with the wrapped item's
            // sku, so an unmatched sku also ends the method early.
            val giftWrapOption = sitePreferences.giftWrapOptions?.firstOrNull { it.productID == giftWrapProduct.sku } ?: return response

            // No shipping method knows the selected gift wrap yet, so the basket is fetched again
            val shippingMethodResponseIsIncomplete = response.body
                ?.shippingMethods
                ?.firstOrNull { it.giftWrapID.orEmpty().contains(giftWrapOption.id.orEmpty()) } == null
            // The basket is flagged as updating before the forced fetch. The fetched basket is not
            // used here, and the method still returns the original shipping-method response either
            // way.
            if (shippingMethodResponseIsIncomplete) {
                setBasketUpdating(true)
                withContext(Dispatchers.Default) {
                    getBasket(forceFetch = true).successOrError()
                }
            }
            return response
        }

        /**
         * Clears the store before anything else, so a null body or null method list leaves it
         * empty; the result is always true.
         */
        protected fun validateShippingMethods(customer: Customer, response: ApiResponse<ShippingMethodsDraleLorDTO>, loyaltyCard: List<Any>?): Boolean {
            shippingMethodsStore.clear()

            response.body?.toShippingMethods()?.shippingMethods?.let { shippingMethods ->
                getSettingsRepository().setEddEnabled(!shippingMethods.any { it.additionaMethodConfiguration?.eddDisabled == true })
                shippingMethodsStore.setShippingMethods(shippingMethods)
            }

            return true
        }

        /**
         * Serves the stored methods from shippingMethodsStore; the customer argument is not
         * consulted.
         */
        protected override suspend fun fetchCachedMethods(customer: Customer): Any? {
            return shippingMethodsStore.loadCached()
        }

        override fun validateResponse(
            customer: Customer,
            response: ApiResponse<ShippingMethodsDraleLorDTO>,
            loyaltyCard: Any?,
        ): Boolean {
            // The generic part of this cast is unchecked, but a non-null loyaltyCard that is not a
            // List still fails with ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return validateShippingMethods(customer, response, loyaltyCard as List<Any>?)
        }
    }

    /**
     * Removes the first gift-wrapped item from the basket.
     */
    inner class GiftWrapItemRemover : BaseCheckout.BasketOperation() {
        public override suspend fun execute(
            customer: Customer,
            basket: Basket,
            shippingMethod: Basket?,
        ): ApiResponse<*> {
            // With no gift-wrapped item, an ApiResponse from fromValue is returned and no request
            // is made; a null removal result is mapped the same way.
            val GW = basket.productItems.firstOrNull { it.giftWrapping } ?: return ApiResponse.fromValue<Any>()
            return draleLorApi.removeBasketItem(customer.authToken, basket.basketId, GW.itemId) ?: ApiResponse.fromValue<Any>()
        }
    }

    /**
     * Runs the same removal steps as GiftWrapItemRemover.
     */
    inner class GiftWrapRemovalTask : BaseCheckout.BasketOperation() {
        override suspend fun execute(customer: Customer, basket: Basket, shippingMethod: Basket?): ApiResponse<*> {
            val GW = basket.productItems.firstOrNull { it.giftWrapping } ?: return ApiResponse.fromValue<Any>()
            return draleLorApi.removeBasketItem(customer.authToken, basket.basketId, GW.itemId) ?: ApiResponse.fromValue<Any>()
        }
    }


/**
 * Sets the basket's non-gift-card payment to the given method. Device info, when present, is sent
 * as Forter connection data.
 */
inner class PaymentSelection(private val method: PaymentMethod, val device: DeviceInfoDto?) : BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, basketCopy: Basket?): ApiResponse<*>? {
        // A PaymentCard carrying method.method is attached only for credit cards; every other type
        // goes without a card.
        val creditCard = if (method.type == PaymentMethodType.CREDIT_CARD)
            PaymentCard(method.method)
        else
            null

        val payment = PaymentInstrumentDraleLorDTO(paymentCard = creditCard,
                paymentMethodId = method.type.name,
                returnDeepLink = "shopapp://app.adyen.payment.return",
                cPaymentOption = when(method) {
                    PaymentMethod.KLARNA_PAYNOW -> PaymentMethod.KLARNA_PAYNOW.method
                    PaymentMethod.KLARNA_PAYLATER -> PaymentMethod.KLARNA_PAYLATER.method
                    PaymentMethod.KLARNA_SLICEIT -> PaymentMethod.KLARNA_SLICEIT.method
                    PaymentMethod.KLARNA_SLICEIT_US -> PaymentMethod.KLARNA_SLICEIT_US.method
                    PaymentMethod.AFTERPAY -> PaymentMethod.AFTERPAY.method
                    else -> null
                },
                forterConnectionInformation = device?.toJson())

        // an existing non-gift-card payment instrument is replaced by the new one
        val index = basket.paymentInstruments.indexOfFirst { !it.paymentMethodId.equals("GIFT_CARD", ignoreCase = true) }
        // indexOfFirst gives -1 when every instrument is a gift card or the list is empty, which
        // makes currentPayment null.
        val currentPayment = if (index >= 0) basket.paymentInstruments[index] else null

        // Gift card instruments are never touched here, so a gift card and the new method can stay
        // on the basket together.
        return if (currentPayment == null) {
            draleLorApi.addPaymentInstrumentToBasket(customer.authToken, basket.basketId, payment)
        } else {
            // If the instrument to be replaced has no id, an error response is returned before any
            // remove or add call.
            val paymentId = currentPayment.paymentInstrumentId
                ?: return ApiResponse.fromError<PaymentInstrumentDraleLorDTO>("paymentInstrumentId missing")

            // The old instrument is removed first, and the add is chained on that removal response
            // through takeOnSuccess.
            draleLorApi.removeBasketPaymentInstrument(customer.authToken, basket.basketId, paymentId)
                    .takeOnSuccess {
                        draleLorApi.addPaymentInstrumentToBasket(customer.authToken, basket.basketId, payment)
                    }
        }
    }
}

/**
 * Sends a new shipping address through the shipment risk check, then marks the basket as app
 * channel with the address's order type.
 */
inner class ShippingAddressUpdate(forceBasketRefresh: Boolean, private val address: BasketAddress) :
    BasketOperation(forceBasketRefresh){
    override suspend fun execute(customer: Customer, basket: Basket, basketCopy: Basket?): ApiResponse<*>? {

        // This sets the caller's address object to the HOME order type before it is serialized, so
        // the change is visible outside too.
        address.orderType = OrderType.HOME.orderType

        val shipments = JsonObject().apply {
            // serializeNulls keeps null address fields in the JSON as explicit nulls instead of
            // leaving them out.
            add("shipping_address", GsonBuilder().serializeNulls().create().toJsonTree(address))
        }

        // Falls back to "me" when the basket has no shipments, as in the shipping-method fetch.
        val shipmentId = basket.shipments.firstOrNull()?.shipmentId ?: "me"

        val response = customerApi.checkBasketShipmentRisk(customer.authToken, basket.basketId, shipmentId, shipments)
        // The basket is updated from the risk-check body even when the call failed, and a failure
        // stops before updateBasket runs.
        setBasketFromResponse(response.body)
        if (!response.isSuccessful) {
            return response
        }
        val updateResponse = draleLorApi.updateBasket(customer.authToken, basket.basketId, JsonObject().apply {
            this.addProperty("c_ocOrderChannel", "app")
            this.addProperty("c_ocOrderType", address.orderType)
        })
        // The basket is updated again from the second response, and that response becomes the
        // operation's result.
        setBasketFromResponse(updateResponse.body)
        return updateResponse
    }

}

/**
 * Sets the quantity of the item whose sku matches.
 */
inner class ItemQuantityUpdate(private val sku: String, private val quantity: Int) :
    BasketOperation(){
    override suspend fun execute(customer: Customer, basket: Basket, basketCopy: Basket?): ApiResponse<*>? {
        val productItem = basket.productItems.firstOrNull { it.sku == sku }
        // When no item matches, the sku itself is sent as the item id.
        val itemId = productItem?.itemId ?: sku
        // Only quantity is filled in the DTO that updateBasketItem receives.
        var dto = ProductItemDraleLorDTO().apply {
            this.quantity = this@ItemQuantityUpdate.quantity
        }
        return draleLorApi.updateBasketItem(customer.authToken, basket.basketId, itemId, dto)
    }
}

/**
 * Replaces any gift wrapping on the basket with the given option.
 */
inner class GiftWrappingUpdate(private val option: String) : BasketOperation() {
    override suspend fun execute(customer: Customer, basket: Basket, basketCopy: Basket?): ApiResponse<*>? {
        // The existing gift-wrapped item, if any, is removed first; without one the removal result
        // is null. addGiftWrapping is chained on that result through andThen.
        val response = basket.productItems.firstOrNull { it.giftWrapping }?.let {
            draleLorApi.removeBasketItem(customer.authToken, basket.basketId, it.itemId)
        }.andThen {
            draleLorApi.addGiftWrapping(customer.authToken, option, basket.basketId)
        }
        // When the chain gives null, the basket state gets a null body and the caller gets an
        // error response.
        setBasketFromResponse(response?.body)
        return response ?: ApiResponse.fromError<BasketDraleLorDTO>()
    }
}


    /**
     * Places the order from CheckoutParams. The optional function is called each time the basket
     * is validated.
     */
    inner class CheckoutFlow(
        private val params: CheckoutParams,
        private val deviceInfo: DeviceInfoDto?,
        private val function: (() -> Unit)?,
    ) : BasketOperation() {

        override suspend fun execute(
            customer: Customer,
            basket: Basket,
            data: Basket?,
        ): ApiResponse<BasketDraleLorDTO> = customer.placeOrder(basket = basket, data = data)

        /**
         * The callback runs before the base validation and whatever its outcome, and
         * onCheckoutResult goes through here as well.
         */
        override fun validateBasket(
            customer: Customer,
            apiResponse: ApiResponse<*>,
            basket: Basket?,
        ): Boolean {
            function?.invoke()
            return super.validateBasket(customer, apiResponse, basket)
        }

        /**
         * Sends each checkout field as its own request and returns only the last updateBasket
         * response, or an early failure from payment removal.
         */
        suspend fun Customer.placeOrder(
            basket: Basket,
            data: Basket?,
        ): ApiResponse<BasketDraleLorDTO> {

            // A missing customer gives a local error response whose null body still goes to
            // setBasketFromResponse. Each later run block works the same way and does not stop the
            // steps after it.
            run {
                val result = if (params.customer != null) {
                    draleLorApi().updateBasketCustomer(this.authToken, basket.basketId, params.customer)
                } else {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no customer in checkout params")
                }
                setBasketFromResponse(result.body)
            }

            run {
                val result = if (params.billingAddress == null) {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no billing address in checkout params")
                } else {
                    customerApi().updateBillingAddress(this.authToken, basket.basketId, params.billingAddress)
                }
                setBasketFromResponse(result.body)
            }

            run {
                val result = if (params.shippingAddress == null) {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no shipping address checkout params")
                } else {
                    // The order type is forced to HOME on the params' address itself before it is
                    // serialized.
                    params.shippingAddress.orderType = OrderType.HOME.orderType
                    val jsonObject = JsonObject().apply {
                        val address =
                            GsonBuilder().serializeNulls().create().toJsonTree(params.shippingAddress)
                        add(
                            "shipping_address",
                            address
                        )
                    }
                    // The target shipment is the one whose shipping method id matches the chosen
                    // method, or "me" when none matches.
                    customerApi().updateShippingAddress(
                        authorization = this.authToken,
                        basketId = basket.basketId, deliveryType = null,
                        shippingId = basket.shipments
                            .find { it.shippingMethod?.id == params.shippingMethod?.id }
                            ?.shipmentId ?: "me",
                        body = jsonObject
                    )
                }
                setBasketFromResponse(result.body)

            }

            run {
                // The body sent is {"shipping_method":{"id":...}}, using the chosen method's id.
                val result = if (params.shippingMethod ==  null) {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no shipping method in checkout params")
                } else {
                    val jsonObject = JsonObject().apply {
                        val address = JsonObject().apply {
                            addProperty(
                                "id",
                                params.shippingMethod.id
                            )
                        }
                        add(
                            "shipping_method",
                            address
                        )
                    }
                    draleLorApi().updateShippingMethod(
                        authorization = this.authToken,
                        basketId = basket.basketId,
                        shippingId = basket.shipments
                            .find { it.shippingMethod?.id == params.shippingMethod.id }
                            ?.shipmentId ?: "me",
                        body = jsonObject
                    )
                }
                setBasketFromResponse(result.body)
            }

            // Payment is handled only when the params hold a method; otherwise the basket's
            // instruments stay as they are.
            if (params.paymentMethod != null) {
                val pm = params.paymentMethod
                val newPaymentInstrument = PaymentInstrumentDraleLorDTO(
                    paymentCard = if (pm.type == PaymentMethodType.CREDIT_CARD) PaymentCard(cardType = pm.method) else null,
                    paymentMethodId = pm.type.name,
                    forterConnectionInformation = deviceInfo?.toJson()
                )
                // A fresh instrument is added only when the basket has none and the method is not
                // PayPal Express. PayPal Express on an empty basket falls into the loop below and
                // adds nothing.
                if (basket.paymentInstruments.isEmpty() &&
                    params.paymentMethod != PaymentMethod.PAYPAL_EXPRESS) {
                    draleLorApi().addPaymentInstrumentToBasket(
                        authorization = this.authToken,
                        basketId = basket.basketId,
                        paymentInstrument = newPaymentInstrument
                    )
                } else {
                    // Each existing instrument is removed and added again; gift cards are rebuilt from number and PIN.
                    basket.paymentInstruments.forEach { instrument ->
                        instrument.paymentInstrumentId?.let { paymentInstrumentId ->
                            draleLorApi().removeBasketPaymentInstrument(
                                authorization = this.authToken,
                                basketId = basket.basketId,
                                paymentInstrumentID = paymentInstrumentId
                            ).also {
                                // This return leaves placeOrder itself, so the first failed
                                // removal becomes the result and the final basket update is
                                // skipped.
                                if (!it.isSuccessful) {
                                    return it
                                }
                            }
                            // For example, with a gift card and a card instrument on the basket,
                            // both are removed; the gift card is rebuilt from its number and PIN,
                            // and the card is re-added as a copy unless the method is PayPal
                            // Express.
                            if (instrument.paymentMethodId == "GIFT_CARD") {
                                val giftCard = PaymentInstrumentDraleLorDTO(
                                    paymentMethodId = instrument.paymentMethodId,
                                    gcNumber = instrument.gcNumber,
                                    giftCardPin = instrument.giftCardPin,
                                    forterConnectionInformation = deviceInfo?.toJson()
                                )
                                draleLorApi().addPaymentInstrumentToBasket(
                                    authorization = this.authToken,
                                    basketId = basket.basketId,
                                    paymentInstrument = giftCard
                                )
                            } else {
                                if (params.paymentMethod != PaymentMethod.PAYPAL_EXPRESS) {
                                    draleLorApi().addPaymentInstrumentToBasket(
                                        authorization = this.authToken,
                                        basketId = basket.basketId,
                                        paymentInstrument = instrument.copyPaymentInstrument()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The order type comes from the basket, or HOME when it has none, and the channel is
            // always "app".
            return JsonObject().apply {
                addProperty(
                    "c_ocOrderChannel",
                    "app"
                )
                addProperty(
                    "c_ocOrderType",
                    basket.orderType ?: OrderType.HOME.orderType
                )
            }.let {
                draleLorApi().updateBasket(
                    authorization = authToken,
                    basketId = basket.basketId,
                    body = it
                )
            }
        }


        /**
         * This delegates to validateBasket, so the callback fires on this path too.
         */
        fun onCheckoutResult(
            customer: Customer,
            response: ApiResponse<BasketDraleLorDTO>,
            basket: Basket?
        ): Boolean = validateBasket(customer, response, basket)
    }
}
