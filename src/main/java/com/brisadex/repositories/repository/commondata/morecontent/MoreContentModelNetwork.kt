/*
 * Carries a content id, a body and a custom CSS file reference, all of which may be null.
 */
package com.brisadex.repositories.repository.commondata.morecontent

import androidx.annotation.Keep

@Keep
data class MoreContentModelNetwork(
    val id: String?,
    val c_body: String?,
    val c_customCSSFile: String?
)
