package com.galdalio.social_commerce_sdk.data

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names are swapped relative to property names: "type" is on event and "event" is on data.
 */
data class GaldalioEventPayload(
    @SerializedName("type") val event: String,
    @SerializedName("event") val data: Map<String, Any>,
    @SerializedName("callbackKey") val callbackKey: String?
)
