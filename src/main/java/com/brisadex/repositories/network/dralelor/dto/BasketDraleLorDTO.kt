/*
 * Holds a whole basket as received in JSON. This covers tax and total amounts as nullable Doubles,
 * addresses, product, shipping and coupon items, shipments, payments, customer info, and
 * c_-prefixed custom attributes. Every property is a nullable var defaulting to null, so any key
 * missing from the payload stays null. The class is open, so other types may extend it.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
open class BasketDraleLorDTO {
    /**
     * The _flash key is named explicitly, as are the two renamed properties further down.
     */
    @field:JsonFieldName("_flash")
    var _flash: Array<Flash>? = null
    var _resource_state: String? = null
    var adjusted_merchandize_total_tax: Double? = null
    var adjusted_shipping_total_tax: Double? = null
    var agent_basket: Boolean? = null
    var basket_id: String? = null
    var billing_address: BasketAddress? = null
    var c_OCAPIMessages: String? = null
    var c_geCartToken: String? = null
    var c_isBasketCovered: Boolean? = null
    var c_maxAmountReached: Boolean? = null
    var c_messages: String? = null
    var c_ocOrderChannel: String? = null
    var c_ocOrderType: String? = null
    var c_orderFromStore: String? = null
    var c_orderPlacedDate: String? = null
    var c_riskCheckClientTransactionID: String? = null
    var c_riskCheckCommunicationToken: String? = null
    var c_riskCheckResponseStatus: String? = null
    var c_riskCheckResultCode:String? = null
    var c_showTrxCheckbox: Boolean? = null
    var c_totalSubtracted: Double? = null
    var channel_type: String? = null
    var coupon_items: Array<CouponDraleLorDTO>? = null
    var creation_date: String? = null
    var currency: String? = null
    var customer_info: BasketCustomerDraleLorDTO? = null

    /**
     * Binds the c_estimatedDeliveryDate key to a property without the c_ prefix.
     */
    @field:JsonFieldName("c_estimatedDeliveryDate")
    var estimatedDeliveryDate: EstimatedDeliveryDateResponse? = null
    var last_modified: String? = null
    var merchandize_total_tax: Double? = null
    var notes: Notes? = null
    var order_price_adjustments: Array<PriceAdjustment>? = null
    var order_total: Double? = null
    /**
     * Unlike the other collections here, payment instruments are held in a List rather than an
     * array.
     */
    var payment_instruments: List<PaymentInstrumentDraleLorDTO>? = null
    var product_items: Array<ProductItemDraleLorDTO>? = null
    var product_sub_total: Double? = null
    var product_total: Double? = null
    /**
     * Binds the c_riskCheckCustomerID key to a property without the prefix.
     */
    @field:JsonFieldName("c_riskCheckCustomerID")
    var riskCheckCustomerID: String? = null
    var shipments: Array<Shipment>? = null
    var shipping_items: Array<ShippingItem>? = null
    var shipping_total: Double? = null
    var shipping_total_tax: Double? = null
    var tax_total: Double? = null
    var taxation: String? = null
}
