/*
 * Holds one token collection entry as received: texts per reward state, media, rewards, two link
 * items and a start and expiry date, all nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep
import com.brisadex.repositories.network.aem.dto.common.AEMLinkItemResponse
import com.brisadex.repositories.network.aem.dto.common.AEMVideoResponse
import java.util.Date

/**
 * Keeps the class and its members from being removed or renamed by code shrinking; only
 * termsAndConditions has a default, so only it can be left out when constructing in code.
 */
@Keep
data class AemTokenCollectionsItemResponse (
        val name: String?,
        val symbol: String?,
        val brand: String?,
        val description: String?,
        val descriptionReward: String?,
        val descriptionClaimed: String?,
        val descriptionExpired: String?,
        val engagementMessages: List<AemEngagementMessagesResponse>?,
        val animation: AEMVideoResponse?,
        val animationRevelation: AEMVideoResponse?,
        val image: com.brisadex.repositories.network.aem.dto.common.AEMImageResponse?,
        val raffleLink: String?,
        val rewards: List<AemTokenCollectionRewardResponse>?,
        val expiryDate: Date?,
        val startDate: Date?,
        val status: String?,
        val firstLinkItem: AEMLinkItemResponse?,
        val secondLinkItem: AEMLinkItemResponse?,
        val termsAndConditions: String? = null
)
