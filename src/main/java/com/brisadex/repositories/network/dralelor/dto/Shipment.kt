/*
 * Holds one shipment of a basket as read from JSON: its identifier, shipping address and method,
 * status, and tax, shipping and product totals, each nullable so absent keys stay null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Shipment {
    var adjusted_merchandize_total_tax: Double? = null
    var adjusted_shipping_total_tax: Double? = null
    var gift: Boolean? = null
    var merchandize_total_tax: Double? = null
    var product_sub_total: Double? = null
    var product_total: Double? = null
    var shipment_id: String? = null
    var shipment_total: Double? = null
    var shipping_address: BasketAddress? = null
    var shipping_method: ShippingMethodResponse? = null
    var shipping_status: String? = null
    var shipping_total: Double? = null
    var shipping_total_tax: Double? = null
    var tax_total: Double? = null
}
