/*
 * Wraps one nullable list of legal links as a group.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AEMLegalModuleLinkItemResponse(
    val items: List<AEMLegalLinkItemResponse>?
)
