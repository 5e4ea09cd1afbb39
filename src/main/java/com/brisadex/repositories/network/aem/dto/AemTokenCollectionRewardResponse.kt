/*
 * Describes a token collection reward: text fields, startDate and expiryDate as Date values, two
 * optional link items and a separate raw link string, all nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep
import com.brisadex.repositories.network.aem.dto.common.AEMLinkItemResponse
import java.util.Date

@Keep
data class AemTokenCollectionRewardResponse (
    val code: String?,
    val description: String?,
    val expiryDate: Date?,
    val firstLinkItem: AEMLinkItemResponse?,
    val secondLinkItem: AEMLinkItemResponse?,
    val link: String?,
    val name: String?,
    val raffle: String?,
    val startDate: Date?,
    val type: String?

)
