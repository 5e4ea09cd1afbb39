/*
 * Holds the same link and stories as InstagramStream but has no stream name, and each field may be
 * null.
 */
package com.brisadex.repositories.repository.content.instagram

import androidx.annotation.Keep

@Keep
data class InstagramStreamNetwork(
    val instagramLink: String?,
    val instastories: List<Instastory>?
)
