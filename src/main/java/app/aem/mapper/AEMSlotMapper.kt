/*
 * Maps a slot response to an image item or, when enough video data is present, to a video item.
 * For images, the small URL (surl) and the regular URL are each parsed for wid and hei query
 * parameters. Those two values become a ratio string of the form H,width:height when both parse as
 * numbers. The video mapping only checks that an id pair or a fallback image pair is complete
 * before copying the fields across.
 */
package app.aem.mapper

import android.net.UrlQuerySanitizer

import com.brisadex.repositories.repository.shop.aem.modules.AEMImageItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMVideoItem
import com.brisadex.repositories.repository.shop.aem.responses.AEMSlotResponse

import de.renrifen.mad.core.common.safeLet

fun AEMSlotResponse.toImageItem(): AEMImageItem {
    val primarySize = if (surl != null) {
        val sanitizedUrl = UrlQuerySanitizer().apply {
            // Without this, the sanitizer would not keep unregistered parameters such as wid and
            // hei.
            allowUnregisteredParamaters = true
        }.apply {
            parseUrl(surl)
        }
        val width = if (sanitizedUrl.hasParameter("wid")) sanitizedUrl.getValue("wid").toDoubleOrNull() else null
        val height = if (sanitizedUrl.hasParameter("hei")) sanitizedUrl.getValue("hei").toDoubleOrNull() else null
        // The values are Doubles, so wid=400&hei=300 gives H,400.0:300.0; a missing or non-numeric
        // value yields a null width or height.
        safeLet(width, height) { width, height ->
            "H,${width}:${height}"
        }
    } else null

    val fallbackSize = if (url != null) {
        val sanitizedUrl = UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
        }.apply{
            parseUrl(url)
        }
        val width = if (sanitizedUrl.hasParameter("wid")) sanitizedUrl.getValue("wid").toDoubleOrNull() else null
        val height = if (sanitizedUrl.hasParameter("hei")) sanitizedUrl.getValue("hei").toDoubleOrNull() else null
        safeLet(width, height) { width, height ->
            "H,${width}:${height}"
        }
    } else null

    return AEMImageItem(altText, surl, url, primarySize, fallbackSize)
}

/**
 * && binds tighter than ||, so one complete pair is enough: both video ids, or both fallback image
 * URLs.
 */
fun AEMSlotResponse.toVideoItem(): AEMVideoItem? =
    if (
        smallVideoIdDynamicMedia != null && videoIdDynamicMedia != null ||
        smallFallbackImageUrl != null && largeFallbackImageUrl != null
    )
        AEMVideoItem(
            autoPlay,
            darken,
            invertPlayButtonColor,
            uniqueElementId,
            dynamicMediaPlayerVideo,
            smallVideoIdDynamicMedia,
            videoIdDynamicMedia,
            previewImageSet,
            smallFallbackImageUrl,
            largeFallbackImageUrl
        )
    else null
