package com.galdalio.social_commerce_sdk.data

/**
 * @property events Either "*" to listen to all events or a list of specific events to listen to.
 * */
data class GaldalioVideoPlayerConfiguration(
    val videoType: GaldalioVideoType,
    val events: List<String> = listOf("*"),
    val configuration: Map<String, Any>
)
