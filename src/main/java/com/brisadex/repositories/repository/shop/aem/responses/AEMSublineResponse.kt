/*
 * Holds subline text, a plain variant, a color override and an uppercase flag, all nullable.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMSublineResponse(
    val subline: String?,
    val sublineColorOverride: String?,
    val sublineUppercase: Boolean?,
    val plainSubline: String?
)
