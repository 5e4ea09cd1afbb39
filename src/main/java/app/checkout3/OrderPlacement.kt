/*
 * Places an order in two remote calls: it first updates the order with risk-check, device, channel
 * and delivery-estimate attributes, then submits a payment body shaped by the selected payment
 * type. Payment details given to the constructor take precedence over those passed to placeOrder.
 * A failed response or an unsupported payment type goes through reportError instead of continuing.
 * handleOrderResponse reacts to the first payment instrument's authorization code and stores the
 * returned order. loadOrder reads the stored order from the orders repository.
 */
package app.checkout3

import android.text.format.DateFormat
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.OrderDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType.*
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse

class OrderPlacement(
    private val checkout: CheckoutService,
    private val details: PaymentDetails?,
    private val prediction: EstimatedDeliveryDatePrediction?,
) : CheckoutStepBase() {

    override suspend fun placeOrder(
        modifiedBasket: OrderEntity?,
        details: PaymentDetails?,
        customer: Customer,
        basket: Basket,
        order: OrderEntity?,
    ): ApiResponse? {

        // The constructor's details shadow the parameter, and the parameter is used only when the
        // constructor was given null.
        val effectiveDetails = this.details ?: details

        // Guest customers get a "d" prefix, so customer number "123" becomes "d123"; other
        // customers keep the number unchanged.
        val guestCustomerNumber =
            if (customer.authType === AuthType.GUEST) "d" + order?.customerNumber
            else order?.customerNumber

        val orderJson = JsonObject().apply {
            // An absent risk-check result code is sent as an empty string rather than being
            // omitted.
            addProperty("c_solvencyScore", basket.riskCheckResultCode ?: "")
            // The guest-adjusted customer number is a fallback, used only when the basket carries
            // no risk-check customer ID.
            addProperty("c_riskCheckCustomerID", basket.riskCheckCustomerID ?: guestCustomerNumber)
            addProperty("c_createdByDevice", "DevS")
            addProperty("c_ocOrderChannel", "app")

            // Date-typed estimates are formatted as yyyy-MM-dd, for example "2024-03-07", while
            // the oms values are sent exactly as they are held.
            prediction?.run {
                earliest?.let { addProperty("c_originalEDDEarliest", DateFormat.format("yyyy-MM-dd", it).toString()) }
                latest?.let { addProperty("c_originalEDDLatest", DateFormat.format("yyyy-MM-dd", it).toString()) }
                sendDate?.let { addProperty("c_sendDate", DateFormat.format("yyyy-MM-dd", it).toString()) }
                omsSendDate?.let { addProperty("c_omsSendDate", it) }
                omsEarliest?.let { addProperty("c_omsEDDEarliest", it) }
                omsLatest?.let { addProperty("c_omsEDDLatest", it) }
            }

            // The property is added only when this call returns a non-null value.
            stateOf(checkout).u0()?.let { addProperty("c_trxCheckboxAccepted", it) }
        }

        val apiResponse = checkout.draleLorApi().updateOrder(
            customer.authToken,
            order?.orderId.toString(),
            orderJson,
        )

        // The payment step is skipped entirely when the order update fails.
        if (!apiResponse.isSuccessful) {
            return reportError(apiResponse.error, customer, order, basket)
        }

        // The order returned by the update, not the order passed in, provides the total, order ID
        // and payment instruments used below.
        val paymentOrder = (apiResponse.body as OrderDraleLorDTO?)
            ?.toOrderEntity(siteInfo(checkout).x())

        // A gift card may cover part of the order, in which case no amount is sent
        val hasGiftcard = paymentOrder?.paymentInstruments?.any {
            it.paymentMethodId.equals("GIFT_CARD", true)
        } ?: false

        val paymentJson = JsonObject()
        var orderId: String? = null

        // Each branch sets orderId, which becomes the path ID of the payment update.
        when (selectedPayment().type) {

            CREDIT_CARD -> {
                val ep = effectiveDetails?.adyenDetails
                orderId = paymentOrder?.orderId.toString()
                paymentJson.apply {
                    // When a gift card is already attached, no amount is sent.
                    if (!hasGiftcard) addProperty("amount", paymentOrder?.basketSummary?.orderTotal)
                    addProperty("payment_method_id", "CREDIT_CARD")

                    // A new card sends every encrypted field, while a stored card sends only its
                    // instrument ID and the security code.
                    if (ep?.storedPaymentMethodId.isNullOrEmpty()) {
                        addProperty("c_encryptedCreditCardNumber", ep?.encryptedCreditCardNumber)
                        addProperty(
                            "c_encryptedCreditCardExpirationMonth",
                            ep?.encryptedCreditCardExpirationMonth,
                        )
                        addProperty(
                            "c_encryptedCreditCardExpirationYear",
                            ep?.encryptedCreditCardExpirationYear,
                        )
                        addProperty("c_adyenCardBrand", ep?.adyenCardBrand)
                        addProperty("c_encryptedCreditCardSecurityCode", ep?.encryptedCreditCardSecurityCode)
                    } else {
                        addProperty("customer_payment_instrument_id", ep?.storedPaymentMethodId)
                        addProperty(
                            "c_encryptedCreditCardSecurityCode",
                            ep?.encryptedCreditCardSecurityCode,
                        )
                    }

                    // Holder and card type are nested in a payment_card object in both cases.
                    val card = JsonObject()
                    card.addProperty("holder", ep?.holderName)
                    card.addProperty("card_type", ep?.cardType)
                    add("payment_card", card)
                }
            }

            // PayPal uses its transaction ID as orderId, and it takes the amount from the PayPal
            // details even when a gift card is present.
            PAYPAL, PAYPAL_EXPRESS -> {
                val pay = effectiveDetails?.payPalDetails
                orderId = pay?.transactionId
                paymentJson.apply {
                    addProperty("amount", pay?.amount)
                    addProperty("payment_method_id", pay?.paymentMethodId)
                    addProperty("c_isDebitCard", false)
                    addProperty("c_paypalTransactionID", pay?.transactionId)
                    addProperty("c_paymentRequestID", pay?.requestId)
                }
            }

            GOOGLE_PAY -> {
                val pay = effectiveDetails?.googlePayDetails
                orderId = paymentOrder?.orderId.toString()
                paymentJson.apply {
                    addProperty("amount", pay?.amount)
                    addProperty("payment_method_id", pay?.paymentMethodId)
                    addProperty("c_googlePayToken", pay?.cGooglePayToken)
                }
            }

            // A gift card alone sends no amount and an empty payment option.
            GIFT_CARD -> {
                orderId = paymentOrder?.orderId.toString()
                paymentJson.apply {
                    addProperty("c_paymentOption", "")
                    addProperty("payment_method_id", "GIFT_CARD")
                }
            }

            // Klarna and Afterpay build the same payment body
            KLARNA_PAYLATER, KLARNA_PAYNOW, KLARNA_SLICEIT, KLARNA_SLICEIT_US, AFTERPAY -> {
                orderId = paymentOrder?.orderId.toString()
                if (!hasGiftcard) paymentJson.addProperty("amount", paymentOrder?.basketSummary?.orderTotal)

                // This picks the first instrument that is not a gift card, so instruments
                // [GIFT_CARD, X] yield X.
                val paymentId: String? = paymentOrder
                    ?.paymentInstruments
                    ?.firstOrNull { !it.paymentMethodId.equals("GIFT_CARD", true) }
                    ?.paymentMethodId

                // Klarna types map to their PaymentMethod strings, while Afterpay uses a fixed
                // literal.
                val paymentOption = when (selectedPayment().type) {
                    KLARNA_PAYLATER -> PaymentMethod.KLARNA_PAYLATER.method
                    KLARNA_PAYNOW -> PaymentMethod.KLARNA_PAYNOW.method
                    KLARNA_SLICEIT -> PaymentMethod.KLARNA_SLICEIT.method
                    KLARNA_SLICEIT_US -> PaymentMethod.KLARNA_SLICEIT_US.method
                    AFTERPAY -> "afterpaytouch"
                    else -> ""
                }

                // A missing redirect result is sent as an empty string.
                val redirectResult = effectiveDetails?.redirectDetails?.cRedirectResult ?: ""

                paymentJson.apply {
                    addProperty("payment_method_id", paymentId)
                    addProperty("c_paymentOption", paymentOption)
                    addProperty("c_redirectResult", redirectResult)
                }
            }

            else -> return reportError("Unknown payment type", customer, order, basket)
        }

        // This requires a resolved orderId and a non-null payment instrument ID; either one being
        // null throws here before any request is made.
        val response = checkout.draleLorApi().updatePayment(
            customer.authToken,
            orderId!!,
            paymentOrder?.orderId.toString(),
            paymentOrder?.paymentInstrumentId!!,
            paymentJson,
        )

        // If we get no error code back the payment was accepted
        return if (response.isSuccessful) response
        else reportError(response.error, customer, order, basket)
    }

    /**
     * The customer argument is not used.
     */
    override suspend fun loadOrder(customer: Customer): OrderEntity?{
        return checkout.repositories().orders().f()
    }

    /**
     * This returns true only when the response body converts to an order entity; the authorization
     * code has no effect on the result.
     */
    override fun handleOrderResponse(
        customer: Customer,
        apiResponse: ApiResponse,
        modifiedBasket: OrderEntity?,
    ): Boolean {
        // The value is null if the body, its instruments, the first instrument or its status is
        // missing.
        val data = (apiResponse.body as OrderDraleLorDTO?)?.payment_instruments?.elementAtOrNull(0)?.authorizationStatus?.code
        // The match is case-insensitive, so "ok" also triggers the repository and state calls.
        if ("OK".equals(data, ignoreCase = true)) {
            checkout.repositories().orders().b()
            checkout.repositories().baskets().a()
            checkout.repositories().carts().a()
            stateOf(checkout).N(false)
            stateOf(checkout).R(null)
        }
        (apiResponse.body as OrderDraleLorDTO?)?.let { orderDTO ->
            orderDTO.toOrderEntity(siteInfo(checkout).x())?.apply {
                // The order is marked as not a history order before it is passed to the
                // repository.
                historyOrder = false
                checkout.repositories().orders().i(this)
                return true
            }
        }
        // This is reached when the body is null or its conversion yields null.
        return false
    }

}
