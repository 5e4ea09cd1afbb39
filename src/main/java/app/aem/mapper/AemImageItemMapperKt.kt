/*
 * Maps an image response to a domain image, keeping surl as the main url and url as the landscape
 * url. Each url's wid and hei query values become an aspect ratio string stored beside it.
 */
package app.aem.mapper

import android.net.UrlQuerySanitizer
import com.brisadex.repositories.repository.shop.aem.modules.AEMImageItem
import com.brisadex.repositories.repository.shop.aem.responses.AEMImageItemResponse
import de.renrifen.mad.core.common.safeLet

internal fun AEMImageItemResponse.toImageItem(): AEMImageItem {

    // Extract resolution out of surl and url
    val (surlWidth, surlHeight) = surl?.let {
        // The flag must be set before parseUrl, since the sanitizer otherwise drops parameters
        // without a registered rule, losing wid and hei.
        val params = UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
            parseUrl(it)
        }
        val width = if (params.hasParameter("wid")) params.getValue("wid").toDoubleOrNull() else null
        val height = if (params.hasParameter("hei")) params.getValue("hei").toDoubleOrNull() else null
        width to height
    } ?: (null to null)

    // Set only when both sizes parsed, e.g. wid=1200 and hei=600 give "H,1200.0:600.0"; a missing
    // or non-numeric value leaves the ratio null.
    val formattedSurlSize = safeLet(surlWidth, surlHeight) { width, height ->
        "H,$width:$height"
    }

    val (urlWidth, urlHeight) = url?.let {
        val params = UrlQuerySanitizer().apply {
            allowUnregisteredParamaters = true
            parseUrl(it)
        }
        val width = if (params.hasParameter("wid")) params.getValue("wid").toDoubleOrNull() else null
        val height = if (params.hasParameter("hei")) params.getValue("hei").toDoubleOrNull() else null
        width to height
    } ?: (null to null)

    val formattedUrlSize = safeLet(urlWidth, urlHeight) { width, height ->
        "H,$width:$height"
    }

    return AEMImageItem(
        altText = altText,
        url = surl,
        landscapeUrl = url,
        aspectRatio = formattedSurlSize,
        aspectRatioLandscape = formattedUrlSize
    )
}
