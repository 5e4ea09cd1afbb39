/*
 * Immutable media reference made of alt text, module identifiers and one URL, all required.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class MediaMockV3(
    val altText: String,
    val moduleID: String,
    val moduleName: String,
    val url: String
)
