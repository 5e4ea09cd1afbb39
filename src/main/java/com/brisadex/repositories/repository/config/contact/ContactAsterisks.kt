/*
 * Wraps one asterisk note's text for a Contact, possibly null.
 */
package com.brisadex.repositories.repository.config.contact

import androidx.annotation.Keep

@Keep
data class ContactAsterisks(
    val text: String? = null
)
