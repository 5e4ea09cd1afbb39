/*
 * Carries the kind of one recommendation, nested inside ProductRecommendation; Gson fills its
 * three properties from the JSON keys display_value, _type and value.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductRecommendationType {

    @SerializedName("display_value")
    var display_value: String? = null
    @SerializedName("_type")
    var type: String? = null
    @SerializedName("value")
    var value: Int? = null
}
