/*
 * Groups product item responses under a tab title; every field may be null.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMProductChoiceTabResponse(
    val moduleName: String?,
    val moduleID: String?,
    val productItems: List<AEMProductChoiceProductItemResponse>?,
    val tabTitle: String?
)
