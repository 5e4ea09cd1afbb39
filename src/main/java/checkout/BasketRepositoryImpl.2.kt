package checkout

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import de.renrifen.mad.core.network.ApiResponse
import mapper.toBasketAddress
import app.checkout3.OrderType
import paypal.toBasketAddress

class BasketRepositoryImpl : BaseCheckout() {
    private inner class PaypalCheckoutStep(val paypalOrder: PaypalOrderResponse, val deviceInfo: DeviceInfoDto?, val callback: (() -> Unit)?) : BaseCheckout.BasketOperation() {

        override suspend fun invokeCheckout(customer: Customer, oldBasket: Basket, basket: Basket): ApiResponse<*> {
            return placeOrder(customer,oldBasket,basket)
        }

        override fun validateBasket(customer: Customer, response: ApiResponse<*>, basket: Basket?): Boolean {
            // The callback fires on every validation before the result is known, including the
            // checkout validation routed through validateBasket.
            callback?.invoke()
            return super.validateBasket(customer, response, basket)
        }

        override fun validateCheckout(customer: Customer, response: ApiResponse<*>, basket: Basket?): Boolean {
            // A placed order is checked with the same rules as a basket update.
            return validateBasket(customer, response, basket)
        }

        /**
         * Here basket is the oldBasket passed by invokeCheckout. Its basketId and payment
         * instruments drive every call below, and checkoutParams holds the new basket.
         */
        private suspend fun placeOrder(customer: Customer, basket: Basket, checkoutParams: Basket?): ApiResponse<*> {
            // Set customer info
            val customerInfo = BasketCustomerDraleLorDTO(
                email = if (customer.authType == AuthType.REGISTERED) customer.email
                    ?: paypalOrder.payer.email_address else paypalOrder.payer.email_address,
                first_name = "${paypalOrder.payer.name.given_name} ${paypalOrder.payer.name.surname}"
            )

            // Without an email no request is sent, and an error response is stored instead.
            // Registered customers without an email fall back to the PayPal payer email.
            val customerResponse = customerInfo.email?.let {
                draleLorApi().updateBasketCustomer(customer.authToken, basket.basketId, customerInfo)
            } ?: ApiResponse.fromError("no customer in checkout params")
            // Each step stores the returned basket, so later steps run against the latest basket
            // state.
            storeBasket(customerResponse.body as BasketDraleLorDTO?)

            // Set billing address; registered customers fall back to the PayPal shipping address
            val billingAddress: BasketAddress? = if (customer.authType == AuthType.REGISTERED) {
                // The preferred saved address is used first, then the first PayPal purchase unit's
                // shipping address.
                customer.addresses?.find { it.preferred == true }?.toBasketAddress()
                    ?: paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            } else {
                paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            }

            val billingResponse = billingAddress?.let {
                dralelorCustomerApi().updateBillingAddress(customer.authToken, basket.basketId, it)
            } ?: ApiResponse.fromError("no billing address in checkout params")
            storeBasket(billingResponse.body as BasketDraleLorDTO?)

            // Set shipping address
            val shippingAddress: BasketAddress? = paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            val shipmentResponse = shippingAddress?.let {
                // This mutates the address before serializing, so the shipment request always
                // carries the HOME order type.
                it.orderType = OrderType.HOME.orderType
                val json = JsonObject()
                json.add("shipping_address", GsonBuilder().d().create().toJsonTree(it))
                dralelorCustomerApi().checkBasketShipmentRisk(customer.authToken, basket.basketId, "me", json)
            } ?: ApiResponse.fromError("no shipping address checkout params")
            storeBasket(shipmentResponse.body as BasketDraleLorDTO?)

            // Set shipping method
            val shipmentElem = JsonObject().apply { addProperty("id", "standard") }
            val shipmentMethod = JsonObject().apply { add("shipping_method", shipmentElem) }

            val response = draleLorApi().updateShipment(customer.authToken, basket.basketId, "me", shipmentMethod)
            storeBasket(response.body as BasketDraleLorDTO?)

            // Set payment instruments
            val paypalDto = PaymentInstrumentDraleLorDTO(
                paymentMethodId = "PAYPAL_EXPRESS",
                device_info = deviceInfo?.toJSon()
            )
            // With no instruments, PayPal is added once. Otherwise every instrument with an id is
            // removed, gift cards are re-added with the same number and PIN, and each other
            // instrument is replaced by PayPal.
            if (basket.paymentInstruments.isEmpty()) {
                draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, paypalDto)
            } else {
                basket.paymentInstruments.forEach {
                    it.paymentInstrumentId?.let { paymentInstrumentId ->
                        val removeRes = draleLorApi().removeBasketPaymentInstrument(customer.authToken, basket.basketId, paymentInstrumentId)
                        if (!removeRes.isSuccessful) {
                            // This return leaves placeOrder itself, not just the forEach lambda.
                            // Instruments handled before the failure stay removed or re-added.
                            return removeRes
                        }

                        if (it.paymentMethodId == "GIFT_CARD") {
                            val giftCardDto = PaymentInstrumentDraleLorDTO(
                                paymentMethodId = it.paymentMethodId,
                                gcNumber = it.gcNumber,
                                giftCardPin = it.giftCardPin,
                                device_info = deviceInfo?.toJSon()
                            )

                            draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, giftCardDto)
                        } else {
                            draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, paypalDto)
                        }
                    }
                }
            }

            val channelJsonObject = JsonObject().apply {
                addProperty("c_ocOrderChannel", "app")
                // A basket without an order type is tagged HOME.
                addProperty("c_ocOrderType", basket.orderType ?: OrderType.HOME.orderType)
            }

            return draleLorApi().updateBasket(customer.authToken, basket.basketId, channelJsonObject)
        }

    }
}
