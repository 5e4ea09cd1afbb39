/*
 * Models a recommendations response as nested immutable data classes that Gson fills from JSON.
 * The root holds choices and optional cookies. Each choice holds variations whose payload carries
 * a title and product slots, and each slot may carry product details. @Keep keeps shrinkers from
 * renaming these classes, so Gson's reflection still matches JSON keys to property names.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin null checks, so a missing key can still leave a
 * non-null property such as choices null at runtime.
 */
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
        @field:SerializedName("decisionId") val decisionID: String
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
     * productData may be absent, leaving a slot with only its sku and slotID.
     */
    @Keep
    data class Slot(
        val sku: String,
        val productData: ProductData?,
        @field:SerializedName("slotId") val slotID: String
    )

    /**
     * Every property is nullable, so partial product records still parse. price arrives as a
     * number, while salePrice and dyDisplayPrice stay strings.
     */
    @Keep
    data class ProductData(
        @field:SerializedName("dy_display_price") val dyDisplayPrice: String?,
        val fit: String?,
        @field:SerializedName("image_mouseover") val imageMouseover: String?,
        @field:SerializedName("product_id") val productID: String?,
        val brand: String?,
        @field:SerializedName("all_categories") val allCategories: String?,
        @field:SerializedName("material_main_code") val materialMainCode: String?,
        val size: String?,
        val url: String?,
        val gender: String?,
        @field:SerializedName("default_categories") val defaultCategories: String?,
        @field:SerializedName("publish_time") val publishTime: String?,
        val categories: List<String>?,
        @field:SerializedName("in_stock") val inStock: Boolean?,
        @field:SerializedName("on_sale") val onSale: String?,
        @field:SerializedName("wearing_occasion") val wearingOccasion: String?,
        @field:SerializedName("age_group") val ageGroup: String?,
        @field:SerializedName("sale_price") val salePrice: String?,
        val name: String?,
        @field:SerializedName("is_new") val isNew: String?,
        @field:SerializedName("color_thumbnail") val colorThumbnail: String?,
        val color: String?,
        @field:SerializedName("Ing:en_FI:url") val ingEnFIURL: String?,
        val keywords: List<String>?,
        @field:SerializedName("image_url") val imageURL: String?,
        val quantity: String?,
        val price: Double?,
        @field:SerializedName("group_id") val groupID: String?
    )

}
