package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep
import cb.c_2

@Keep
data class Recommendations(
    val choices: List<Choice>,
    val cookies: List<Cookie>?
) {

    @Keep
    data class Choice(
        val id: Long,
        val name: String,
        val type: String,
        val variations: List<Variation>,
        @field:c_2("decisionId") val decisionID: String
    )

    @Keep
    data class Cookie(
        val name: String,
        val value: String,
        val maxAge: String
    )

    @Keep
    data class Payload(
        val data: Data,
        val type: String
    )

    @Keep
    data class Variation(
        val id: Long,
        val payload: Payload
    )

    @Keep
    data class Data(
        val custom: Custom,
        val slots: List<Slot>
    )

    @Keep
    data class Custom(
        val title: String
    )

    /**
     * productData may be null, leaving a slot with only its sku and slotID.
     */
    @Keep
    data class Slot(
        val sku: String,
        val productData: ProductData?,
        @field:c_2("slotId") val slotID: String
    )

    /**
     * Every field is nullable, so callers must handle any one being absent. price is a Double, but
     * salePrice and dyDisplayPrice are Strings, so the two cannot be compared directly.
     */
    @Keep
    data class ProductData(
        @field:c_2("dy_display_price") val dyDisplayPrice: String?,
        val fit: String?,
        @field:c_2("image_mouseover") val imageMouseover: String?,
        @field:c_2("product_id") val productID: String?,
        val brand: String?,
        @field:c_2("all_categories") val allCategories: String?,
        @field:c_2("material_main_code") val materialMainCode: String?,
        val size: String?,
        val url: String?,
        val gender: String?,
        @field:c_2("default_categories") val defaultCategories: String?,
        @field:c_2("publish_time") val publishTime: String?,
        val categories: List<String>?,
        @field:c_2("in_stock") val inStock: Boolean?,
        @field:c_2("on_sale") val onSale: String?,
        @field:c_2("wearing_occasion") val wearingOccasion: String?,
        @field:c_2("age_group") val ageGroup: String?,
        @field:c_2("sale_price") val salePrice: String?,
        val name: String?,
        @field:c_2("is_new") val isNew: String?,
        @field:c_2("color_thumbnail") val colorThumbnail: String?,
        val color: String?,
        @field:c_2("Ing:en_FI:url") val ingEnFIURL: String?,
        val keywords: List<String>?,
        @field:c_2("image_url") val imageURL: String?,
        val quantity: String?,
        val price: Double?,
        @field:c_2("group_id") val groupID: String?
    )

}
