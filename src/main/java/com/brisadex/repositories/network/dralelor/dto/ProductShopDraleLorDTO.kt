/*
 * Holds one product record as mutable fields, each nullable and null until set, so every reader
 * must handle any value being absent. Nested data such as images, inventories, variants and
 * recommendations hang off it as arrays of their own classes. Being a plain class, it compares by
 * identity, not content.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductShopDraleLorDTO {
    var _type: String? = null
    var brand: String? = null
    var c_careInstructions: Array<String>? = null
    var c_compareContent: Int? = null
    var c_compareUnit: String? = null
    var c_essential: Boolean? = null
    var c_genderID: String? = null
    var c_hbClass: String? = null
    var c_hbRpg: String? = null
    var c_line: String? = null
    var c_materialCodes: Array<String>? = null
    var c_materialComposition: Array<String>? = null
    var c_modelFitInfo: String? = null
    var c_modelName: String? = null
    var c_mpg: String? = null
    var c_netContent: Int? = null
    var c_personalizationType: String? = null
    var c_privateSaleDiscounted: Boolean? = null
    var c_referencePricePercent: String? = null
    var c_retailStoresAvailability: String? = null
    var c_specialFlags: Array<String>? = null
    var c_styleNumber: String? = null
    var currency: String? = null
    var id: String? = null
    var image_groups: Array<ImageGroup>? = null
    var inventories: Array<Inventory>? = null
    /**
     * A single inventory kept beside the inventories array; nothing here keeps the two in step.
     */
    var inventory: Inventory? = null
    var long_description: String? = null
    var master: Master? = null
    var min_order_quantity: Int? = null
    var name: String? = null
    var price: Double? = null
    var price_max: Double? = null
    var price_per_unit: Double? = null
    var price_per_unit_max: Double? = null
    /**
     * Prices keyed by a string; a null map and a missing key both leave no price for that key.
     */
    var prices: Map<String, Double>? = null
    var primary_category_id: String? = null
    var recommendations: Array<RecommendationResponse>? = null
    var short_description: String? = null
    var step_quantity: Int? = null
    var type: Type? = null
    var variants: Array<Variants>? = null
    var variation_attributes: Array<VariationAttribute>? = null
    var variation_groups: Array<VariationGroup>? = null
    /**
     * The only field with a non-null default: it reads false, not null, until assigned.
     */
    var c_membersOnly: Boolean? = false
}
