/*
 * Holds an image URL and alt text, both nullable, for ContactElement.
 */
package com.brisadex.repositories.repository.config.contact

import androidx.annotation.Keep

@Keep
data class ContactImage(
    val url: String? = null,
    val alt: String? = null
)
