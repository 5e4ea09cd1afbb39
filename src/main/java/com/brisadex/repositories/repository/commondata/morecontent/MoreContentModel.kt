/*
 * Pairs a content type with its required body and an optional cssFile.
 */
package com.brisadex.repositories.repository.commondata.morecontent

import androidx.annotation.Keep

@Keep
data class MoreContentModel(
    val type: MoreContentType,
    val body: String,
    val cssFile: String?
)
