package com.galdalio.social_commerce_sdk.ui.components.shared

import com.google.gson.annotations.SerializedName

/**
 * A data class that represents the resize event received when the player is resized or moves
 */
data class ResizeEvent(
    @SerializedName("id")  // Rename JSON field "id" to Kotlin property "playerId"
    val playerId: String,        // Unique ID of the video player

    val top: Double,             // Distance from whatever container the video is inside
    val left: Double,

    val width: Double,           // Width of the video as it appears on the screen
    val height: Double,          // Height of the video as it appears on the screen

    val gravity: String,         // Alignment of the video within its container

    val scaleMode: String        // Scaling mode of the video
)
