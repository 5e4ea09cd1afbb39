/*
 * Maps a video response to a video item, preferring the Avs variants of the small and large
 * dynamic media ids and treating empty strings as absent. An item is built only when both ids
 * resolve or both fallback image URLs are set; otherwise the result is null.
 */
package app.aem.mapper

import com.brisadex.repositories.repository.shop.aem.modules.AEMVideoItem
import com.brisadex.repositories.repository.shop.aem.responses.AEMVideoItemResponse

fun AEMVideoItemResponse.toVideoItem(): AEMVideoItem? {
    // Example: an empty small Avs id with a small id of "a" gives "a"; if both are empty or null,
    // the result is null.
    val dmsAvsSmall = smallVideoIdDynamicMediaAvs?.takeIf { it.isNotEmpty() }
        ?: smallVideoIdDynamicMedia?.takeIf { it.isNotEmpty() }

    val dmsAvsLarge = videoIdDynamicMediaAvs?.takeIf { it.isNotEmpty() }
        ?: videoIdDynamicMedia?.takeIf { it.isNotEmpty() }

    return if (
        dmsAvsSmall != null && dmsAvsLarge != null ||
        smallFallbackImageUrl != null && largeFallbackImageUrl != null
    )
        AEMVideoItem(
            autoPlay,
            darken,
            invertPlayButtonColor,
            uniqueElementId,
            dynamicMediaPlayerVideo,
            dmsAvsSmall,
            dmsAvsLarge,
            previewImageSet,
            smallFallbackImageUrl,
            largeFallbackImageUrl
        )
    else null
}
