/*
 * Describes one Contact entry with texts, ids, phone, link, icon and image. Every field is
 * nullable except isFullButton, which defaults to true.
 */
package com.brisadex.repositories.repository.config.contact

import androidx.annotation.Keep

@Keep
data class ContactElement(
    val headline: String? = null,
    val elementId: String? = null,
    val trackingId: String? = null,
    val isFullButton: Boolean = true,
    val type: String? = null,
    val chatId: String? = null,
    val phone: String? = null,
    val link: String? = null,
    val linkTitle: String? = null,
    val icon: String? = null,
    val iconUrl: String? = null,
    val blank: Boolean? = null,
    val img: ContactImage? = null
)
