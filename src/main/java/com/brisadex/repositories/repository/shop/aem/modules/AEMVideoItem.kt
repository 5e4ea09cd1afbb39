/*
 * Immutable holder for one video element's playback flags, its small and large video URLs and its
 * thumbnails.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

/**
 * Every field is nullable, so readers must handle a missing value.
 */
@Keep
data class AEMVideoItem(
    val autoPlay: Boolean?,
    val darken: String?,
    val invertPlayButtonColor: Boolean?,
    val uniqueElementId: String?,
    val videoEnabled: Boolean?,
    val smallVideoUrl: String?,
    val largeVideoUrl: String?,
    val thumbnailEnabled: Boolean?,
    val smallThumbnail: String?,
    val largeThumbnail: String?
)
