/*
 * Maps one recommendation from snake_case JSON keys onto camelCase properties through Gson's
 * SerializedName, so the Kotlin names can change without changing the wire keys.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductRecommendation {

    @SerializedName("recommended_item_id")
    var recommendedItemId: String? = null
    @SerializedName("recommended_item_link")
    var recommendedItemLink: String? = null
    /**
     * The wire key is "_type", with a leading underscore.
     */
    @SerializedName("_type")
    var type: String? = null
    @SerializedName("recommendation_type")
    var recommendationType: ProductRecommendationType? = null
}
