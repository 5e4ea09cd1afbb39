/*
 * Models one basket line item: three ids are fixed at construction, while the price, tax and text
 * fields start null and are filled in later.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class BasketShippingItem(
    val itemId: String,
    val basketId: String,
    val shipmentId: String) {

    var price: Double? = null
    var basePrice: Double? = null
    var priceAfterItemDiscount: Double? = null
    var tax: Double? = null
    var adjustedTax: Double? = null
    var taxBasis: Double? = null
    var taxClassId: String? = null
    var taxRate: Double? = null
    var itemText: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    var priceAdjustments = listOf<BasketPriceAdjustment>()
}
