/*
 * Carries category and content ids, which Gson reads and writes under the JSON keys "cgid" and
 * "contentid".
 */
package com.brisadex.repositories.repository.shop.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkParameters(
    @SerializedName("cgid") val categoryId: String?,
    @SerializedName("contentid") val contentId: String?
)
