/*
 * Holds one product item's module name, ids and nullable hide-name/hide-price flags.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMProductChoiceProductItemResponse(
    val moduleName: String?,
    val moduleID: String?,
    val hideName: Boolean?,
    val hidePrice: Boolean?,
    val productId: String?
)
