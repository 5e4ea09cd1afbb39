/*
 * Holds one JSON object decoded by Gson, where @SerializedName maps the underscored and prefixed
 * keys onto Kotlin properties and the other keys match by property name.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomDraleLorDTO(
    @SerializedName(value = "_v") val v: String?,
    @SerializedName(value = "_type") val type: String,
    @SerializedName(value = "key_property") val keyProperty: String?,
    val id: String?,
    val name: String?,
    val description: String?,
    @SerializedName(value = "c_body") val cBody: String?,
)
