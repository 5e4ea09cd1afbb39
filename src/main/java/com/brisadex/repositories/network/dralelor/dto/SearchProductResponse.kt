/*
 * Holds one product record from a search response, filled from JSON by property name, with every
 * property nullable so missing keys leave nulls. Only the image key is renamed, to tmpImage; other
 * keys must match the property names exactly, including underscores and the c_ prefix.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
class SearchProductResponse {
    /**
     * Single image under key image, separate from the images list.
     */
    @JsonFieldName("image")
    var tmpImage: SearchProductResponseImage? = null

    var images: List<SearchProductResponseImage>? = null
    var currency: String? = null
    var brand: String? = null
    var variation_attributes: Array<VariationAttribute>? = null
    var variation_groups: Array<VariationGroup>? = null
    var special_flags: Array<String>? = null
    var product_name: String? = null
    var image_groups: Array<ImageGroup>? = null
    var product_id: String? = null
    var variants: Array<Variants>? = null
    var price: Double? = null
    var priceMax: Double? = null
    var prices: Map<String, Double>? = null
    var master: Master? = null
    var primaryCategoryId: String? = null
    var c_privateSaleDiscounted: Boolean? = null
    /**
     * Starts as false, unlike the other flags, which start as null.
     */
    var c_membersOnly: Boolean? = false
    var hbClass: String? = null
    var mainProductGroup: String? = null
    var c_personalizationType: String? = null
    var rProductGroup: String? = null
    var c_genderID: String? = null
    var c_styleNumber: String? = null
    var c_line: String? = null
    var isEssential: Boolean? = null
    var c_compareUnit: String? = null
    var c_compareContent: Double? = null
    var c_netContent: Double? = null
    var c_referencePricePercent: String? = null
}
