/*
 * Carries a background video's playback flags, fallback image URLs and media IDs, and every field
 * may be null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

/**
 * Each Boolean is nullable, so an absent value stays distinct from false.
 */
@Keep
data class BackgroundVideoResponse(
    var moduleName: String?,
    var autoPlay: Boolean?,
    var largeFallbackImageUrl: String?,
    var muted: Boolean?,
    var previewImageSet: Boolean?,
    var smallFallbackImageUrl: String?,
    var smallVideoIdDynamicMedia: String?,
    var videoIdDynamicMedia: String?,
    var transparent: Boolean?,
    var vertical: Boolean?
)
