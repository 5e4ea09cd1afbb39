/*
 * Holds one engagement message; module fields, title, subtitle, description and image are
 * non-null, while status and firstLinkItem may be absent.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep
import com.brisadex.repositories.network.aem.dto.common.AEMImageResponse
import com.brisadex.repositories.network.aem.dto.common.AEMLinkItemResponse

/**
 * Marked to survive removal and renaming when the code is shrunk.
 */
@Keep
data class AemEngagementMessagesResponse (
    val moduleName: String,
    val moduleId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val status: String?,
    val image: AEMImageResponse,
    val firstLinkItem: AEMLinkItemResponse?
)
