/*
 * Holds one shipping line item from JSON, with base and adjusted prices, applied price
 * adjustments, tax class, rate, basis and amount, all nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ShippingItem {
    var adjusted_tax: Double? = null
    var base_price: Double? = null
    var item_id: String? = null
    var item_text: String? = null
    var price: Double? = null
    var price_adjustments: Array<PriceAdjustment>? = null
    var price_after_item_discount: Double? = null
    var shipment_id: String? = null
    var tax: Double? = null
    var tax_basis: Double? = null
    var tax_class_id: String? = null
    var tax_rate: Double? = null
}
