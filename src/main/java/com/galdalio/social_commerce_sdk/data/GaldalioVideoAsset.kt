package com.galdalio.social_commerce_sdk.data

/**
 * Both variants also implement GaldalioVideoType, so either can be given as videoType.
 */
sealed interface GaldalioVideoAsset : GaldalioVideoType {
    /**
     * @property id ID of the live event.
     */
    data class Live(val id: String) : GaldalioVideoAsset

    /**
     * @property id ID of the video.
     */
    data class OnDemand(val id: String) : GaldalioVideoAsset
}
