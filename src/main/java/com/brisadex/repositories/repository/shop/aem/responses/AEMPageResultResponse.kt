/*
 * Wraps a nullable list of module responses as one page result.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMPageResultResponse(val items: List<AEMModuleResponse>?)
