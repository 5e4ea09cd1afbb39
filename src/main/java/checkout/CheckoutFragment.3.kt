package checkout

import com.google.gson.JsonObject
import com.google.gson.d_2
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentCard
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentMapper
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse
import app.checkout3.OrderType

internal class CheckoutFragment :
    BaseCheckout() {

    /**
     * Runs the checkout steps against the basket's API and, if one is set, calls function once
     * each checkout completes.
     */
    inner class CheckoutFlow(
        private val params: CheckoutParams,
        private val deviceInfo: DeviceInfoDto?,
        private val function: (() -> Unit)?,
    ) : BasketOperation<Basket>() {

        override suspend fun submitOrder(
            customer: Customer,
            basket: Basket,
            data: Basket?,
        ): ApiResponse<BasketDraleLorDTO> = customer.placeOrder(basket = basket, data = data)

        override fun onCheckoutComplete(
            customer: Customer,
            apiResponse: ApiResponse<BasketDraleLorDTO>,
            basket: Basket?,
        ): Boolean {
            // The callback runs before the base handling and whatever the response, so it also
            // fires when the order failed.
            function?.invoke()
            return super.onCheckoutComplete(customer, apiResponse, basket)
        }

        /**
         * Steps run in a fixed order: customer, billing address, shipping address, shipping
         * method, payment instruments, then the order channel and type patch. A missing param
         * yields an error response and the next step still runs.
         */
        suspend fun Customer.placeOrder(
            basket: Basket,
            data: Basket?,
        ): ApiResponse<BasketDraleLorDTO> {

            run {
                val result = if (params.customer != null) {
                    basketService().updateCustomer(this.authToken, basket.basketId, params.customer)
                } else {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no customer in checkout params")
                }
                updateBasket(result.body)
            }

            run {
                val result = if (params.billingAddress == null) {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no billing address in checkout params")
                } else {
                    addressService().updateBillingAddress(this.authToken, basket.basketId, params.billingAddress)
                }
                updateBasket(result.body)
            }

            run {
                val result = if (params.shippingAddress == null) {
                    ApiResponse.Factory.fromError<BasketDraleLorDTO>("no shipping address checkout params")
                } else {
                    // This writes into params.shippingAddress before it is sent, so the request,
                    // and any later use of params, carries the HOME order type.
                    params.shippingAddress.orderType = OrderType.HOME.orderType
                    val jsonObject = JsonObject().apply {
                        val address =
                            d_2().d().b().A(params.shippingAddress)
                        add(
                            "shipping_address",
                            address
                        )
                    }
                    // The shipment is looked up in the basket as passed in, not in the updated
                    // one. If no shipment's method id matches, or no method is set, the fixed id
                    // "me" is used.
                    addressService().updateShippingAddress(
                        authToken = this.authToken,
                        basketId = basket.basketId,
                        shipmentId = basket.shipments
                            .find { it.shippingMethod?.id == params.shippingMethod?.id }
                            ?.shipmentId ?: "me",
                        jsonObject = jsonObject
                    )
                }
                updateBasket(result.body)

            }

            run {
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
                    basketService().updateShippingMethod(
                        authToken = this.authToken,
                        basketId = basket.basketId,
                        shipmentId = basket.shipments
                            .find { it.shippingMethod?.id == params.shippingMethod.id }
                            ?.shipmentId ?: "me",
                        jsonObject = jsonObject
                    )
                }
                updateBasket(result.body)
            }

            if (params.paymentMethod != null) {
                val pm = params.paymentMethod
                // A card is attached only for CREDIT_CARD, with pm.method as its number. The
                // method id is the enum constant's name.
                val newPaymentInstrument = PaymentInstrumentDraleLorDTO(
                    card = if (pm.type == PaymentMethodType.CREDIT_CARD) PaymentCard(number = pm.method) else null,
                    paymentMethodId = pm.type.name,
                    deviceDataValue = deviceInfo?.toJson3()
                )
                // A fresh instrument is added only when the basket has none and the method is not
                // PAYPAL_EXPRESS.
                if (basket.paymentInstruments.isEmpty() &&
                    params.paymentMethod != PaymentMethod.PAYPAL_EXPRESS) {
                    basketService().addPaymentInstrument(
                        authToken = this.authToken,
                        basketId = basket.basketId,
                        pi = newPaymentInstrument
                    )
                } else {
                    // Each existing instrument is removed and added again; gift cards are rebuilt from number and PIN.
                    basket.paymentInstruments.forEach { instrument ->
                        instrument.paymentInstrumentId?.let { paymentInstrumentId ->
                            basketService().removePaymentInstrument(
                                authToken = this.authToken,
                                basketId = basket.basketId,
                                paymentInstrumentId = paymentInstrumentId
                            ).also {
                                // forEach, let and also are inline, so this return leaves
                                // placeOrder. Instruments removed earlier stay removed, and the
                                // final patch is skipped.
                                if (!it.isSuccessful) {
                                    return it
                                }
                            }
                            // Gift cards are re-added even under PAYPAL_EXPRESS, carrying only
                            // method id, number, PIN and device data.
                            if (instrument.paymentMethodId == "GIFT_CARD") {
                                val giftCard = PaymentInstrumentDraleLorDTO(
                                    paymentMethodId = instrument.paymentMethodId,
                                    gcNumber = instrument.gcNumber,
                                    giftCardPin = instrument.giftCardPin,
                                    deviceDataValue = deviceInfo?.toJson3()
                                )
                                basketService().addPaymentInstrument(
                                    authToken = this.authToken,
                                    basketId = basket.basketId,
                                    pi = giftCard
                                )
                            } else {
                                // Under PAYPAL_EXPRESS, non-gift-card instruments are removed here
                                // and not added back.
                                if (params.paymentMethod != PaymentMethod.PAYPAL_EXPRESS) {
                                    basketService().addPaymentInstrument(
                                        authToken = this.authToken,
                                        basketId = basket.basketId,
                                        pi = PaymentInstrumentMapper.map(instrument)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Only this patch's response is returned, so errors from the earlier steps do not show
            // in the result. The order type falls back to HOME when the basket has none.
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
                basketService().patchBasket(
                    authToken = authToken,
                    basketId = basket.basketId,
                    jsonBody = it
                )
            }
        }


        /**
         * This delegates to onCheckoutComplete, so the callback fires on this path too.
         */
        override fun onCheckoutResult(
            customer: Customer,
            response: ApiResponse<BasketDraleLorDTO>,
            basket: Basket?
        ): Boolean = onCheckoutComplete(customer, response, basket)
    }
}
