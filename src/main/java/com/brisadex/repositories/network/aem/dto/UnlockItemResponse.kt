/*
 * One unlock entry with a level, title, subtitle and description, all nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class UnlockItemResponse(
    val level: String?,

    val title: String?,

    val subtitle: String?,

    val description: String?
)
