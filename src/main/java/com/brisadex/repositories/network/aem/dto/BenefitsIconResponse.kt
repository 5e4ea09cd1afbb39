/*
 * Carries a benefits icon's URLs and alt texts, all nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class BenefitsIconResponse(
    var iconUrl: String?,
    var lurl: String?,
    var altText: String?,
    var smallAltText: String?
)
