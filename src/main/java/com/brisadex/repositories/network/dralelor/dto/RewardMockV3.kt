/*
 * An immutable reward record; as a data class it gets value equality and copy over all eight
 * non-null fields.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class RewardMockV3(
    val code: String,
    val description: String,
    val expiryDate: String,
    val firstLinkItem: LinkItemMockV3,
    val id: String,
    val link: String,
    val secondLinkItem: LinkItemMockV3,
    val type: String
)
