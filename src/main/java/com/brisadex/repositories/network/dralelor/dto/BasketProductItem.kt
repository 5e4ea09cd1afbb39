/*
 * Holds one basket line item as plain mutable data. The four constructor values tie the item to
 * its basket, shipment and SKU. Every other field starts as null, false, zero or an empty list
 * until it is assigned after construction.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine

@Keep
class BasketProductItem(
    var itemId: String,
    val basketId: String,
    val shipmentId: String,
    val sku: String) {
var adjustedTax : Double? = null
var basePrice: Double? = null
var brand: ProductBrand? = null
var color: String? = null
var colorCode: String? = null
var colorName: String? = null
var giftGreetingFooter: String? = null
var giftGreetingMessage: String? = null
var giftGreetingSalutation: String? = null
var giftWrapOptionID: String? = null
/**
 * Unlike hasGreetingCard and isBonusProduct, the two gift-wrap flags are non-null and start false,
 * so an unset flag reads as no wrapping.
 */
var giftWrapping: Boolean = false
var hasGreetingCard: Boolean? = null
var image: BasketProductItemImage? = null
var isBonusProduct: Boolean? = null
var isGiftWrap: Boolean = false
var itemText: String? = null
var modelName: String? = null
var notShippable: Boolean? = null
var personalizationId: String? = null
var price: Double? = null
var priceAfterItemDiscount: Double? = null
var priceAfterOrderDiscount: Double? = null
var productId: String? = null
var productLevelMessage: String? = null
var productLine: ProductLine? = null
var productName: String? = null
var productSource: String? = null
var quantity: Int = 0
var size: String? = null
var sizeName: String? = null
var styleNumber: String? = null
var tax: Double? = null
var taxBasis: Double? = null
var taxClassId: String? = null
var taxRate: Double? = null
var trackingInfo: TrackingInfo? = null
var variantId: String? = null
var priceAdjustments: List<BasketPriceAdjustment> = emptyList()
}
