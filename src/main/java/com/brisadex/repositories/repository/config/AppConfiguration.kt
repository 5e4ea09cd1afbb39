/*
 * Holds app configuration that Gson reads: filter options, feature switches, brand grouping order,
 * humanized images, translations and contact channels.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfiguration(
    var id: Int? = null,
    val filterOptions: List<String>,
    val giftCardEnabled: Boolean = false,
    val giftMessageEnabled: Boolean?,
    val brandGroupingEnabled: Boolean = false,
    val brandGroupingOrder: List<BrandOrderItem>,
    val humanizedImages: HumanizedImageCategories? = null,
    @field:SerializedName("translations")
    val translations: List<Translation>? = null,
    val contactModule: ContactModule? = null,
    val payPalExpressEnabled: Boolean = false,
)
