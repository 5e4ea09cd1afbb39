/*
 * Holds nullable style and extra-class strings for one link request.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMLinkRequestSettingsResponse(
    val style: String?,
    val extraClassesViaRequest: String?
)
