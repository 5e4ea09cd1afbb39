/*
 * Carries the participation reply, whose status string comes from the JSON key
 * c_custom_lam-response. Each parameter has a default, so Gson gets a no-argument constructor.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkLamParticipationResponseLoyalty2(
    val _v: String? = null,
    val _type: String? = null,
    val key_property: String? = null,
    val object_type: String? = null,
    @field:SerializedName("c_custom_lam-response")
    val status: String? = null
)
