/*
 * Holds one legal module parsed from a content response, with every field nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

/**
 * linkItems holds groups, each wrapping its own list of links.
 */
@Keep
data class AEMLegalItemsResponse(
    val iconUrl: String?,
    val textId: String?,
    val text: String?,
    val target: String?,
    val marketingId: String?,
    val moduleName: String?,
    val linkItems: List<AEMLegalModuleLinkItemResponse>?,
    val moduleID: String?,
    val textFields: List<AEMLegalTextFieldsResponse>?,
)
