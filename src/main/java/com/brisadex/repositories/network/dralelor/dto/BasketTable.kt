/*
 * Describes a basket around a fixed basket id, including its totals, taxes, billing address,
 * customer, payments, coupons, messages, delivery estimate and risk-check results. Every other
 * field is a mutable property that starts null, or as an empty list for the collections. Readers
 * must handle values that were never set, and the class is open so subclasses can extend it.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import java.util.Date

@Keep
open class BasketTable(val basketId: String) {

    var agentBasket: Boolean? = null
    var channelType: String? = null
    var currency: String? = null
    var maxGiftCardAmountReached: Boolean? = null
    var merchandizeTotalTax: Double? = null
    var adjustedMerchandizeTotalTax: Double? = null
    var adjustedShippingTotalTax: Double? = null
    var billingAddress: BasketAddress? = null
    var isBasketCovered: Boolean? = null
    var taxation: String? = null
    var shippingTotal: Double? = null
    var shippingTotalTax: Double? = null
    var taxTotal: Double? = null
    var lastModified: Date? = null
    var orderChannel: String? = null
    var orderFromStore: String? = null
    var orderPlaced: Date? = null
    var orderTotal: Double? = null
    var orderType: String? = null
    var productSubTotal: Double? = null
    var productTotal: Double? = null
    var showTrxCheckbox: Boolean? = null
    var totalSubtracted: Double? = null
    var geCartToken: String? = null
    var riskCheckClientTransactionID: String? = null
    var riskCheckResponseStatus: String? = null
    var riskCheckResultCode: String? = null
    var riskCheckCommunicationToken: String? = null
    var riskCheckCustomerID: String? = null
    var customer: BasketCustomerDraleLorDTO? = null
    var estimatedDeliveryDate: EstimatedDeliveryDatePrediction? = null


    /**
     * Collection fields default to empty lists rather than null, so callers can iterate them
     * without a null check.
     */
    var orderPriceAdjustments = listOf<BasketPriceAdjustment>()

    var paymentInstruments: List<PaymentInstrumentDraleLorDTO> = listOf()

    var creationDate: Date? = null

    var coupons = listOf<BasketCoupon>()

    var ocapiMessages: OCAPIMessage? = null

    var flashMessages = listOf<BasketFlashMessage>()

}
