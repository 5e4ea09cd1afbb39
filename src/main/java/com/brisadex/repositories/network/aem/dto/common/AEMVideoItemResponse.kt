/*
 * Holds one video entry's URL and alternative text, both nullable.
 */
package com.brisadex.repositories.network.aem.dto.common

import androidx.annotation.Keep

@Keep
data class AEMVideoItemResponse(
    val altText: String?,
    val url: String?
)
