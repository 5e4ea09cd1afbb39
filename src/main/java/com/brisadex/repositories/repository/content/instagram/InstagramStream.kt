/*
 * A named stream of instastories with its Instagram link; every field is required and non-null.
 */
package com.brisadex.repositories.repository.content.instagram

import androidx.annotation.Keep

@Keep
data class InstagramStream(
    val streamName: String,
    val instagramLink: String,
    val instastories: List<Instastory>
)
