/*
 * Carries the ids, payment method and metadata id needed to update a PayPal order, plus an
 * optional currency and optional totals.
 */
package app.paypal.model

import com.brisadex.repositories.repository.basket.PaymentMethodType

data class UpdatePaypalOrderRequest(
    val orderId: String,
    val paypalOrderId: String,
    val paymentMethodType: PaymentMethodType,
    val payPalClientMetaDataId: String,
    val currency: String?,
    val productTotal: Double?,
    val productSubtotal: Double?,
    val shippingTotal: Double?,
    val orderTotal: Double?,
    val taxTotal: Double?,
)
