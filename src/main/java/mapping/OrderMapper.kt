/*
 * Converts a stored order record and its nested parts into the app-facing order model. toOrder is
 * the entry point: it copies plain fields straight across and hands each enum or nested field to a
 * converter here or in the parcel and payment mappers. Every status converter returns null for a
 * null input, so a missing status stays missing instead of getting a default.
 */
package mapping

import app.order.ConfirmationStatus
import app.order.Order
import app.order.BasketCoupon
import app.order.OrderStatus2
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import app.order.OrderSummary
import app.order.ShipmentStatus
import app.order.TransactionStatus
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.OrderMergedStatus
import com.brisadex.repositories.repository.basket.order.OrderShippingStatus
import com.brisadex.repositories.repository.basket.order.OrderStatus

/**
 * A null payment status or instrument list stays null. Parcels are mapped without a null check, so
 * the entity's parcel list must be non-null, and an empty list gives an empty result.
 */
fun toOrder(entity: OrderEntity): Order =
    Order(
        orderId = entity.orderId,
        omsOrderId = entity.omsOrderId,
        customerEmail = entity.customerEmail,
        confirmationStatus = toConfirmationStatus(entity.confirmationStatus),
        paymentStatus = entity.paymentStatus?.let { toPaymentStatus(it) },
        status = toOrderStatus(entity.status),
        orderPlacedDate = entity.orderPlacedDate,
        creationDate = entity.creationDate,
        billingAddress = entity.billingAddress,
        shippingAddress = entity.shippingAddress,
        shippingMethod = entity.shippingMethod,
        shippingStatus = toShippingStatus(entity.shippingStatus),
        mergedStatus = toMergedStatus(entity.mergedStatus),
        summary = toBasketSummary(entity.basketSummary),
        parcels = entity.parcels.map { it.let { toParcel(it) } },
        paymentInstruments = entity.paymentInstruments?.map { it.let { toPaymentInstrument(it) } }
    )

/**
 * Returns null when no summary is stored. Otherwise, missing product items or coupons become empty
 * lists, so callers can iterate them without null checks; each coupon keeps its code and has its
 * status converted by BasketCouponStatus.fromStatus.
 */
fun toBasketSummary(summary: OrderBasketSummary?): OrderSummary? = summary?.let {
    OrderSummary(
        orderNumber = summary.orderNumber,
        orderTotal = summary.orderTotal,
        currency = summary.currency,
        productItems = summary.productItems ?: emptyList(),
        hashedOrderNumber = summary.hashedOrderNumber,
        basketCoupons = summary.coupons?.map { BasketCoupon(it.code, BasketCouponStatus.fromStatus(it.status)) } ?: emptyList(),
        shippingTotal = summary.shippingTotal,
        taxTotal = summary.taxTotal,
    )
}

fun toConfirmationStatus(status: OrderConfirmationStatus?): ConfirmationStatus? = status?.let {
    // The when is an expression over an enum with no else branch, so adding a constant to the
    // source enum stops compilation until it is mapped here; the same holds for every converter
    // below.
    when (status) {
        OrderConfirmationStatus.CONFIRMED -> ConfirmationStatus.CONFIRMED
        OrderConfirmationStatus.NOT_CONFIRMED -> ConfirmationStatus.NOT_CONFIRMED
    }
}

fun toMergedStatus(status: OrderMergedStatus?): OrderStatus2? = status?.let {
    when (status) {
        OrderMergedStatus.CANCELLED -> OrderStatus2.CANCELLED
        OrderMergedStatus.CONFIRMED -> OrderStatus2.CONFIRMED
        OrderMergedStatus.IN_PROGRESS -> OrderStatus2.IN_PROGRESS
        OrderMergedStatus.PARTIALLY_SHIPPED -> OrderStatus2.PARTIALLY_SHIPPED
        OrderMergedStatus.NONE -> OrderStatus2.NONE
        OrderMergedStatus.SHIPPED -> OrderStatus2.SHIPPED
    }
}

fun toShippingStatus(status: OrderShippingStatus?): ShipmentStatus? = status?.let {
    when (status) {
        OrderShippingStatus.NOT_SHIPPED -> ShipmentStatus.NOT_SHIPPED
        OrderShippingStatus.PART_SHIPPED -> ShipmentStatus.PART_SHIPPED
        OrderShippingStatus.SHIPPED -> ShipmentStatus.SHIPPED
    }
}

/**
 * Maps each stored order status to the TransactionStatus constant of the same name.
 */
fun toOrderStatus(status: OrderStatus?): TransactionStatus? = status?.let {
    when (status) {
        OrderStatus.CANCELLED -> TransactionStatus.CANCELLED
        OrderStatus.CREATED -> TransactionStatus.CREATED
        OrderStatus.COMPLETED -> TransactionStatus.COMPLETED
        OrderStatus.FAILED -> TransactionStatus.FAILED
        OrderStatus.NEW -> TransactionStatus.NEW
        OrderStatus.OPEN -> TransactionStatus.OPEN
        OrderStatus.REPLACED -> TransactionStatus.REPLACED
    }
}
