/*
 * Holds one image item that Gson builds from JSON, with a nested type for the attribute blocks
 * that largeAttributes and smallAttributes point to. Gson matches JSON keys to property names, so
 * each name must equal its key unless SerializedName maps it. Every property is nullable, so a
 * missing key leaves null.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing these properties, which Gson looks up by name at
 * runtime.
 */
@Keep
data class AEMImageItemResponse(
    val altText: String?,
    val aspectType: String?,
    val configured: Boolean?,
    val hoverDefined: Boolean?,
    val hoverImageEditorPosition: String?,
    val hoverUrl: String?,
    val hoverWebpUrl: String?,
    val imageAlignment: String?,
    val largeAttributes: AEMImageAttributesResponse?,
    val lazyLoadDisabled: Boolean?,
    val ltype: String?,
    val lurl: String?,
    val lwebpUrl: String?,
    val mtype: String?,
    val murl: String?,
    val mwebpUrl: String?,
    val previewScaleX: Double?,
    val previewScaleY: Double?,
    val smallAltText: String?,
    val smallAttributes: AEMImageAttributesResponse?,
    val smallDefined: Boolean?,
    val smallImageAlignment: String?,
    val smallImageEditorPosition: String?,
    val smallUrl: String?,
    val smallWebpUrl: String?,
    val stype: String?,
    val surl: String?,
    val swebpUrl: String?,
    val url: String?,
    val webpUrl: String?,
    val xltype: String?,
    val xlurl: String?,
    val xlwebpUrl: String?,
    val xstype: String?,
    val xsurl: String?,
    val xswebpUrl: String?,
    val xxltype: String?,
    val xxlurl: String?,
    val xxlwebpUrl: String?,
    val xxstype: String?,
    val xxsurl: String?,
    val xxswebpUrl: String?,
    val uniqueElementId: String?
) {

    /**
     * The key data-src is not a valid Kotlin identifier, so SerializedName maps it onto dataSrc.
     */
    @Keep
    data class AEMImageAttributesResponse(
        @SerializedName("data-src") val dataSrc: String?,
        val src: String?,
        val loading: String?
    )
}
