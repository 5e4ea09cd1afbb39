/*
 * Holds one order as the app sees it: identifiers, confirmation, payment, transaction and shipping
 * statuses, dates, addresses, summary, parcels and payment instruments.
 */
package app.order

import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse
import payment.PaymentInstrument
import payment.PaymentStatus2
import java.util.Date

/**
 * Only orderId and parcels are non-null; parcels may still be empty, and missing data stays null.
 */
data class Order(
    val orderId: String,
    val omsOrderId: String?,
    val customerEmail: String?,
    val confirmationStatus: ConfirmationStatus?,
    val paymentStatus: PaymentStatus2?,
    val status: TransactionStatus?,
    val orderPlacedDate: Date?,
    val creationDate: Date?,
    val billingAddress: BasketAddress?,
    val shippingAddress: BasketAddress?,
    val shippingMethod: ShippingMethodResponse?,
    val shippingStatus: ShipmentStatus?,
    val mergedStatus: OrderStatus2?,
    val summary: OrderSummary?,
    val parcels: List<OrderParcel>,
    val paymentInstruments: List<PaymentInstrument>?,
)
