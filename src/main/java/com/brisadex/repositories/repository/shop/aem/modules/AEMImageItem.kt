/*
 * Image reference: alt text, a default and a landscape URL, each with an aspect-ratio string.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
data class AEMImageItem(
    val altText: String?,
    val url: String?,
    val landscapeUrl: String?,
    val aspectRatio: String?,
    val aspectRatioLandscape: String?
)
