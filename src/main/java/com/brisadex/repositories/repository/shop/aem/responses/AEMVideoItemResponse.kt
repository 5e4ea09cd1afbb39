/*
 * Holds the settings for one video item: playback and display flags, dynamic media video ids for
 * large and small sizes, and fallback image URLs; every field may be null.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

/**
 * Kept through code shrinking so the class and its property names survive minified builds.
 */
@Keep
data class AEMVideoItemResponse(
    val autoPlay: Boolean?,
    val muted: Boolean?,
    val transparent: Boolean?,
    val vertical: Boolean?,
    val youtubeVideo: Boolean?,
    val darken: String?,
    val invertPlayButtonColor: Boolean?,
    val uniqueElementId: String?,
    val dynamicMediaPlayerVideo: Boolean?,
    val smallVideoIdDynamicMedia: String?,
    val videoIdDynamicMedia: String?,
    val smallVideoIdDynamicMediaAvs: String?,
    val videoIdDynamicMediaAvs: String?,
    val previewImageSet: Boolean?,
    val largeFallbackImageUrl: String?,
    val smallFallbackImageUrl: String?
)
