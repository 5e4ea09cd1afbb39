/*
 * Describes a background video: playback flags, video IDs and fallback image URLs, all nullable.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * The flags are Boolean?, so callers must handle null as well as true and false.
 */
@Keep
class BackgroundVideoEntity(
    var moduleName: String? = null,
    var autoPlay: Boolean? = null,
    var largeFallbackImageUrl: String? = null,
    var muted: Boolean? = null,
    var previewImageSet: Boolean? = null,
    var smallFallbackImageUrl: String? = null,
    var smallVideoIdDynamicMedia: String? = null,
    var videoIdDynamicMedia: String? = null,
    var transparent: Boolean? = null,
    var vertical: Boolean? = null,
)
