/*
 * Wraps the list of page items, and the list itself may be null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class PageResultResponse(

    var items: List<PageResultItemResponse>?
)
