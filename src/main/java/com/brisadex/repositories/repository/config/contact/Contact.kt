/*
 * Describes a contact section with headline, subline, asterisk notes and elements; only id is
 * mutable.
 */
package com.brisadex.repositories.repository.config.contact

import androidx.annotation.Keep

@Keep
data class Contact(
    var id: Int? = null,

    val headline: String? = null,
    val subline: String? = null,
    val asterisks: List<ContactAsterisks>? = emptyList(),
    val elements: List<ContactElement>? = emptyList()
)
