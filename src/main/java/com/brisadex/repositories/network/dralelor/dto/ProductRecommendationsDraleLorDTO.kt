/*
 * Top-level recommendations response; Gson leaves the list null when the "recommendations" key is
 * absent.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductRecommendationsDraleLorDTO {

    @SerializedName("recommendations")
    var recommendations: List<ProductRecommendation>? = null

}
