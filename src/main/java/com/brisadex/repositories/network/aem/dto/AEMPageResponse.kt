/*
 * Describes a page by name and path; lastReplicated stays an unparsed string and pageResult may be
 * null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep
import com.brisadex.repositories.repository.shop.aem.responses.AEMPageResultResponse

@Keep
data class AEMPageResponse (
    val name: String?,
    val path: String?,
    val lastReplicated: String?,
    val pageResult: AEMPageResultResponse?,
)
