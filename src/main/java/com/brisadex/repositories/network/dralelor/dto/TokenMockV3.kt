/*
 * Groups one token's animations, image, two link items, rewards and text, with a separate
 * description for the claimed, locked and unlocked states; dates and status stay as raw strings.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class TokenMockV3(
    val animation: MediaMockV3,
    val animationRevelation: MediaMockV3,
    val brand: String,
    val descriptionClaimed: String,
    val descriptionLocked: String,
    val descriptionUnlocked: String,
    val expiryDate: String,
    val image: ImageMockV3,
    val lockedTokenLinkItem: LinkItemMockV3,
    val name: String,
    val rewards: List<RewardMockV3>,
    val secondLinkItem: LinkItemMockV3,
    val startDate: String,
    val status: String,
    val symbol: String,
    val termsAndConditions: String,
)
