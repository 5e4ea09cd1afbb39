/*
 * Sends a 3-D Secure authorization for a stored order and records the resulting order locally.
 * authorizeWithThreeDS builds a JSON body from the constructor's order, payment method and 3DS
 * details, posts it through the service's API, and returns the response or the result of
 * handleFailure. handleAuthorizationResponse maps a response body into an OrderEntity, clears the
 * order, basket and voucher repositories when payment is authorized, and saves the mapped order.
 * fetchOrder reads the repository's current order.
 */
package app.checkout3

import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.OrderDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import com.brisadex.repositories.repository.basket.payment.ThreeDSDetails
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse
import java.net.URLEncoder

internal class ThreeDSAuthorization(
    private val service:            CheckoutService,
    private val order:              OrderEntity,
    private val paymentMethod:      PaymentMethodType,
    private val threeDSDetails:     ThreeDSDetails,
) : CheckoutService.CheckoutStepBase() {

    override suspend fun authorizeWithThreeDS(
        entity:         OrderEntity,
        paymentDetails: PaymentDetails,
        customer:       Customer,
        basket:         Basket,
        order:          OrderEntity,
    ): ApiResponse<*> {
        // Amount and ids come from the constructor's order, not the order parameter, which is
        // passed only to handleFailure.
        val body = JsonObject()
        body.addProperty ("amount",            this.order.basketSummary?.orderTotal)
        body.addProperty("payment_method_id", paymentMethod.name)

        // A redirect result takes precedence; otherwise both MD and PaRes must be present, so
        // having only one of them counts as missing.
        threeDSDetails.redirectResult?.let {
            body.addProperty("c_redirectResult", URLEncoder.encode(it, "utf-8"))
        } ?: run {
            val md    = threeDSDetails.md
            val pares = threeDSDetails.pares
            if (md != null && pares != null) {
                body.addProperty("c_adyenMD",   URLEncoder.encode(md, "utf-8"))
                body.addProperty("c_adyenPaRes", URLEncoder.encode(pares, "utf-8"))
            } else {
                // Returning here skips the API call entirely.
                return handleFailure(errorMessage = "threeDS details missing", customer = customer, order = order, basket = basket)
            }
        }
        // Null or empty payment data leaves the key out of the body.
        threeDSDetails.paymentData?.takeIf { it.isNotEmpty() }?.let {
            body.addProperty("c_adyenPaymentData", URLEncoder.encode(it, "utf-8"))
        }

        // The card block is added only for credit cards; other methods send no card holder.
        if (paymentMethod == PaymentMethodType.CREDIT_CARD)
            body.add("payment_card", JsonObject().apply {
                addProperty("holder",                     threeDSDetails.holderName)
                addProperty("card_type",                  "Visa")
            })

        // The !! on paymentInstrumentId throws before any request is sent if the order has no
        // instrument.
        val authorizationResponse = service.draleLorApi().run {
            sendAuthorization(
                bearerToken       = customer.authToken,
                basketId          = this@ThreeDSAuthorization.order.orderId,
                orderNo           = this@ThreeDSAuthorization.order.orderId,
                paymentInstrument = this@ThreeDSAuthorization.order.paymentInstrumentId!!,
                body              = body
            )
        }
        return if (authorizationResponse.isSuccessful)
            authorizationResponse
        else
            handleFailure(authorizationResponse.error, customer, order, basket)
    }

    override fun handleAuthorizationResponse(
        customer: Customer,
        apiResponse: ApiResponse<*>,
        order: OrderEntity?
    ): Boolean {
        // The body is cast to OrderDraleLorDTO, so a body of another type throws, while a null
        // body makes the method return false.
        val order = (apiResponse.body as OrderDraleLorDTO?)?.toOrderEntity(service.siteContext().siteId())
        return order?.run {
            // Only the first payment instrument is checked; a missing instrument or status counts
            // as not authorized.
            val isAuthorized = paymentInstruments?.firstOrNull()?.authorizationStatus?.code == "OK"
            if (isAuthorized) {
                service.repositories().run {
                    orderRepository().apply {
                        clear()
                    }
                    basketRepository().clear()
                    voucherRepository().clear()
                }
            }
            // The order is saved, and true returned, even when authorization did not succeed.
            historyOrder = false
            service.repositories().orderRepository().save(this)
            true
        } ?: false
    }

    override suspend fun fetchOrder(customer: Customer): OrderEntity? {
        return service.repositories().orderRepository().current()
    }
}
