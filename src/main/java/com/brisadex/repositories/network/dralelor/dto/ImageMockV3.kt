/*
 * Holds one image's alt text, module identifiers and a range of sized URL fields, all required
 * non-null strings.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class ImageMockV3(
    val altText: String,
    val lurl: String,
    val moduleID: String,
    val moduleName: String,
    val murl: String,
    val surl: String,
    val url: String,
    val xlurl: String,
    val xsurl: String,
    val xxlurl: String,
    val xxsurl: String
)
