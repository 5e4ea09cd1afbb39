/*
 * Holds one image's alt text and its URLs in several size, WebP and app-layout variants, with
 * every field nullable so any of them may be absent.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
data class AEMImageResponse(
    val altText: String?,
    val url: String?,
    val xxsurl: String?,
    val xsurl: String?,
    val surl: String?,
    val murl: String?,
    val lurl: String?,
    val xlurl: String?,
    val xxlurl: String?,
    val webpUrl: String?,
    val xswebpUrl: String?,
    val swebpUrl: String?,
    val lwebpUrl: String?,
    val xlwebpUrl: String?,
    val xxlwebpUrl: String?,
    val appsLargeSquareUrl: String?,
    val appsLargeUrl: String?,
    val appsMediumSquareUrl: String?,
    val appsXLargeUrl: String?
)
