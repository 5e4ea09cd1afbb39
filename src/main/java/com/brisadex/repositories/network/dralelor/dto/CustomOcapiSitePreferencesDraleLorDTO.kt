/*
 * Carries a site-preferences JSON response decoded by Gson, with the nested c_custom_preferences
 * object read into CustomPreferencesResponse and c_state_codes_mapping read into a plain
 * string-to-string map.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomOcapiSitePreferencesDraleLorDTO(
    @SerializedName(value = "_v") val v: String?,
    @SerializedName(value = "_type") val type: String?,
    @SerializedName(value = "key_property") val keyProperty: String?,
    @SerializedName(value = "object_type") val objectType: String?,
    @SerializedName(value = "c_custom_preferences") val cCustomPreferences: CustomPreferencesResponse?,
    @SerializedName(value = "c_state_codes_mapping") val cStateCodesMapping: Map<String, String>?,
)
