package checkout

import app.checkout2.toBasketAddress
import app.checkout3.OrderType
import app.network.api.DraleLorApi
import app.network.api.DralelorCustomerApi
import checkout.BaseCheckout.BasketOperation
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import de.renrifen.mad.core.network.ApiResponse

class BasketRepositoryImpl:BaseCheckout() {
    private val customerService: DralelorCustomerApi =
        RemoteDataSourceGeneration.instance.customerService
    private val draleLorApi: DraleLorApi = RemoteDataSourceGeneration.instance.draleLorApi

    /**
     * Runs the Google Pay checkout as a fixed sequence on the basket: customer email, billing
     * address, shipment risk check, shipping method, payment instruments, then basket attributes.
     */
    private  inner  class GooglePayOrderCoroutine(
        private val result: GooglePayResult,
        private val deviceInfo: DeviceInfoDto?,
        private val onComplete:(()->Unit)?
    ) : BasketOperation<Basket>() {

        override suspend fun invokeSuspend(
            customer: Customer,
            checkoutBasket: Basket,
            param: Basket,
        ): ApiResponse {
            return  placeGooglePayOrder(customer, checkoutBasket, param)
        }
    /**
     * onComplete runs before the base handling and whatever that returns.
     */
    override  fun onCheckoutSuccess(customer: Customer, res: ApiResponse, basket: Basket?):Boolean {
        onComplete?.invoke()
        return super.onCheckoutSuccess(customer, res, basket)

    }
        override fun handleResponse(
            customer: Customer,
            response: ApiResponse,
            param: Basket,
        ): Boolean {
            // Every response goes to onCheckoutSuccess, whether or not it was successful.
            return onCheckoutSuccess(customer, response, param)

        }


        suspend fun placeGooglePayOrder(
            customer: Customer,
            checkoutBasket: Basket,
            param: Basket,
        ): ApiResponse {
            // Registered customers use their account email and fall back to the Google Pay email.
            // Guests always use the Google Pay email.
            var email = if (customer.authType == AuthType.REGISTERED) customer.email ?: result.email else result.email
            val basketCustomerInfo = BasketCustomerDraleLorDTO(
                email,
                null,
                result.shippingAddress.firstname + " " + result.shippingAddress.lastname,
                null, null
            )

            // With no email there is no request, and an error response is passed on in its place.
            var updateResponse = if (email != null)
                draleLorApi.updateBasketCustomer(
                    customer.authToken,
                    checkoutBasket.basketId,
                    basketCustomerInfo
                )
            else
                ApiResponse.fromError("no customer in checkout params")
            // The steps go on whatever each response was. Only a failed payment instrument removal
            // below ends the sequence early.
            handleBasketResponse(updateResponse.body)


            //set billing address
            val billingAddress: BasketAddress = when (customer.authType) {
                // A null preferred flag counts as not preferred. Without a preferred address, the
                // Google Pay shipping address is used for billing.
                AuthType.REGISTERED -> customer.addresses?.firstOrNull { it.preferred ?: false }
                    ?.toBasketAddress() ?: result.shippingAddress
                else -> result.shippingAddress
            }


            val updateAddressResponse = customerService.updateBillingAddress(
                customer.authToken, checkoutBasket.basketId, billingAddress
            )
            handleBasketResponse(updateAddressResponse.body)


            updateResponse = customerService.checkBasketShipmentRisk(
                customer.authToken,
                checkoutBasket.basketId,
                "me",
                JsonObject().apply {
                    // This changes the order type on result.shippingAddress itself, so the address
                    // serialized below carries HOME.
                    result.shippingAddress.apply {
                        val ocorderType =
                            OrderType.HOME
                        this.orderType = ocorderType.orderType
                    }


                    add(
                        "shipping_address", GsonBuilder().d().create().toJsonTree(
                            result.shippingAddress
                        )
                    )
                })
            handleBasketResponse(updateResponse.body)

            updateResponse = draleLorApi.updateShipment(
                customer.authToken,
                checkoutBasket.basketId,
                "me",
                JsonObject().apply {
                    add("shipping_method", JsonObject().apply {
                        // The shipping method is always "standard".
                        addProperty("id", "standard")
                    })
                }
            )
            handleBasketResponse(updateResponse.body)


            var paymentInstrumentDraleLorDTO = PaymentInstrumentDraleLorDTO(
                paymentMethodId = "GOOGLE_PAY",
                c_customerdevicefingerprint = deviceInfo?.toJson3()
            )
            if (checkoutBasket.paymentInstruments.isEmpty())
                draleLorApi.addPaymentInstrumentToBasket(
                    customer.authToken,
                    checkoutBasket.basketId,
                    paymentInstrumentDraleLorDTO
                )
            else

                for (paymentInstrument in checkoutBasket.paymentInstruments) {
                    // Instruments without an id are left in place. Each one that has an id is
                    // removed and then replaced.
                    paymentInstrument.paymentInstrumentId?.let {
                        updateResponse =
                            draleLorApi.removeBasketPaymentInstrument(
                                customer.authToken,
                                checkoutBasket.basketId,
                                it
                            )
                        // A failed removal returns at once, so the remaining instruments and the
                        // final basket update are skipped.
                        if (!updateResponse.isSuccessful)
                            return updateResponse

                        // A gift card is added back with its own number and PIN. Any other
                        // instrument is replaced by the Google Pay instrument.
                        if (paymentInstrument.paymentMethodId == "GIFT_CARD") {
                            updateResponse =
                                draleLorApi.addPaymentInstrumentToBasket(
                                    customer.authToken,
                                    checkoutBasket.basketId,
                                    PaymentInstrumentDraleLorDTO(
                                        paymentMethodId = paymentInstrument.paymentMethodId,
                                        gcNumber = paymentInstrument.gcNumber,
                                        giftCardPin = paymentInstrument.giftCardPin,
                                        c_customerdevicefingerprint = deviceInfo?.toJson3()
                                    )
                                )

                        } else
                            updateResponse = draleLorApi.addPaymentInstrumentToBasket(
                                customer.authToken,
                                checkoutBasket.basketId,
                                paymentInstrumentDraleLorDTO
                            )

                    }
                }

            // The response to this last update is what the whole operation returns. The order type
            // falls back to HOME when the basket has none.
            val updateBasketBody = JsonObject().apply {
                addProperty(
                    "c_ocOrderChannel", "app"
                )
                addProperty(
                    "c_ocOrderType",
                    checkoutBasket.orderType ?: OrderType.HOME.orderType
                )
            }

            return draleLorApi.updateBasket(
                customer.authToken,
                checkoutBasket.basketId,
                updateBasketBody
            )
        }


    }


}
