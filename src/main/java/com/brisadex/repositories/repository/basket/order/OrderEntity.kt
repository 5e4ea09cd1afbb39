/*
 * Mutable order record that gathers identifiers, dates, addresses, parcels, statuses, the basket
 * summary, payment instruments, prices and return data; only orderId, historyOrder, parcels and
 * parcelStatus are non-null.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse

import java.util.Date

@Keep
class OrderEntity {
    /**
     * Starts as an empty string rather than null, so a null check cannot show that the id is
     * unset.
     */
    var orderId: String = ""
    var orderPlacedDate: Date? = null
    var omsOrderId: String? = null
    /**
     * Defaults to true, so an order counts as a history order unless a caller sets this to false.
     */
    var historyOrder: Boolean = true
    var billingAddress: BasketAddress? = null
    var shippingAddress: BasketAddress? = null
    /**
     * Both parcel lists are non-null and start empty.
     */
    var parcels: List<Parcel> = listOf()
    var parcelStatus: List<ParcelStatusDTO> = listOf()
    var shippingMethod: ShippingMethodResponse? = null
    var status: OrderStatus? = null
    var confirmationStatus: OrderConfirmationStatus? = null
    var paymentStatus: PaymentStatus? = null
    var shippingStatus: OrderShippingStatus? = null
    var creationDate: Date? = null
    var customerEmail: String? = null
    var basketSummary: OrderBasketSummary? = null
    /**
     * Stored apart from shippingStatus, so the two fields may hold different values.
     */
    var shippingStatusFirstShipment: OrderShippingStatus? = null
    var eedEarliest: String? = null
    var eedLatest: String? = null
    var eedSend: String? = null
    var exportStatus: String? = null
    var returnLabelCount: Int? = null
    var paymentInstrumentId: String? = null
    var paymentInstruments: List<PaymentInstrumentDraleLorDTO>? = null
    var customerId: String? = null
    var geCalculatedOrderPrices: GECalculatedOrderPrices? = null
    var mergedStatus: OrderMergedStatus? = null
    var flashes: Flashes? = null
    var geShippingMethodName: String? = null
    var gePaymentMethodName: String? = null
    var customerNumber: String? = null
    var returnLabel: ReturnLabel? = null
    var cancellationReasonMessage: String? = null
}
