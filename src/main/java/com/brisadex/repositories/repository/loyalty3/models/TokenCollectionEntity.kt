/*
 * Holds one token collection as an immutable value: its symbol, display texts, animation and image
 * references, reward type, raffle and voucher call-to-action fields, brand and three dates. Only
 * symbol is required; id defaults to 0 and every other field to null, so a caller sets just the
 * fields a collection uses.
 */
package com.brisadex.repositories.repository.loyalty3.models

import app.promotion.PromotionType
import androidx.annotation.Keep
import java.util.Date

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so
 * lookups by member name still work.
 */
@Keep
data class TokenCollectionEntity constructor(
    val id: Int = 0,
    val symbol: String,
    val name: String? = null,
    val description: String? = null,

    val rewardDescription: String? = null,
    val claimedDescription: String? = null,
    val expiredDescription: String? = null,

    // animations
    val animation: String? = null,
    val revelationAnimation: String? = null,

    val image: String? = null,
    val termsAndConditions: String? = null,

    // reward type
    val rewardType: PromotionType? = null,

    // raffle reward
    val raffleDescription: String? = null,
    val raffleCtaText: String? = null,
    val raffleCtaLink: String? = null,

    // voucher reward
    val voucherOnlineDescription: String? = null,
    val voucherOnlineCode: String? = null,
    val voucherApplyToBagCtaText: String? = null,
    val voucherApplyToBagCtaLink: String? = null,
    val voucherOfflineDescription: String? = null,
    val voucherOfflineCode: String? = null,
    val voucherFindStoreCtaText: String? = null,
    val voucherFindStoreCtaLink: String? = null,

    val brand: String? = null,
    val startDate: Date? = null,
    val expiryDate: Date? = null,
    val rewardExpiryDate: Date? = null
)
