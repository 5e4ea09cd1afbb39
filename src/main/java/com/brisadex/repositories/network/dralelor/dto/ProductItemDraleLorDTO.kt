/*
 * Describes one product line item: prices, taxes, quantity, shipment, image and gift or
 * personalization options.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 * Every property is a mutable var with a default, so the class can be built empty and filled field
 * by field.
 */
@Keep
class ProductItemDraleLorDTO {
    var adjusted_tax: Double? = null
    var base_price: Double? = null
    var bonus_product_line_item: Boolean? = null
    var brand: String? = null
    var c_GreetingFooter: String? = null
    var c_GreetingMessage: String? = null
    var c_GreetingSalutation: String? = null
    var c_color: String? = null
    var c_colorCode: String? = null
    var c_colorName: String? = null
    var c_geCalculatedProductPrices: GECalculatedProductPricesResponse? = null
    var c_giftWrapOptionID: String? = null
    /**
     * Unlike c_greetingcard, this and c_isGiftWrap are non-null and default to false, so an unset
     * value reads as false, not null.
     */
    var c_giftwrapping: Boolean = false
    var c_greetingcard: Boolean? = null
    var c_imageURL: String? = null
    var c_isGiftWrap: Boolean = false
    var c_modelName: String? = null
    var c_notShippable: Boolean? = null
    var c_personalizationId: String? = null
    var c_productLevelMessage: String? = null
    var c_size: String? = null
    var c_sizeName: String? = null
    var c_styleNumber: String? = null
    var c_tracking: String? = null
    var image: ProductItemImage? = null
    var item_id: String? = null
    var item_text: String? = null
    var price: Double? = null
    /**
     * An Array rather than a List, so equals and hashCode on it compare references, not contents.
     */
    var price_adjustments: Array<PriceAdjustment>? = null
    var price_after_item_discount: Double? = null
    var price_after_order_discount: Double? = null
    var product_id: String? = null
    var product_name: String? = null
    var quantity: Int? = null
    var shipment_id: String? = null
    var status: String? = null
    var tax: Double? = null
    var tax_basis: Double? = null
    var tax_class_id: String? = null
    var tax_rate: Double? = null
}
