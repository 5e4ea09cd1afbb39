/*
 * Call-to-action content: copy, headline, and an image with alt text, all nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamNotParticipatingCallToAction(
    val copyText: String?,
    val headline: String?,
    val image: String?,
    val imageAltText: String?
)
