package com.galdalio.social_commerce_sdk.data

import cb.c_2

/**
 * The c_2 names are swapped relative to property names: "type" is on event and "event" is on data.
 */
data class GaldalioEventPayload(
    @c_2("type") val event: String,
    @c_2("event") val data: Map<String, Any>,
    @c_2("callbackKey") val callbackKey: String?
)
