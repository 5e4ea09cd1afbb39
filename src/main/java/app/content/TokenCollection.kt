/*
 * Carries one token collection's display content, reward details and dates, plus per-token state.
 * Content fields are read-only vals, while the state fields from tokenState to statusCode are vars
 * so they can be set after construction; every field defaults to null.
 */
package app.content

import java.util.Date

/**
 * As a data class, equals and hashCode include the mutable fields, so changing one after storing
 * the instance in a hash-based set or map breaks its lookups.
 */
data class TokenCollection (
    val id: Int? = null,
    val animation: String? = null,
    val claimedDescription: String? = null,
    val description: String? = null,
    val expiredDescription: String? = null,
    val image: String? = null,
    val raffleDescription: String? = null,
    val raffleCtaText: String? = null,
    val raffleCtaLink: String? = null,
    val voucherOnlineDescription: String? = null,
    val voucherApplyToBagCtaText: String? = null,
    val voucherApplyToBagCtaLink: String? = null,
    val voucherOfflineDescription: String? = null,
    val voucherOfflineCode: String? = null,
    val voucherFindStoreCtaText: String? = null,
    val voucherFindStoreCtaLink: String? = null,
    val name: String? = null,
    val revelationAnimation: String? = null,
    val rewardDescription: String? = null,
    val rewardType: RewardType? = null,
    val symbol: String? = null,
    val termsAndConditions: String? = null,
    val brand: Brand? = null,
    val startDate: Date? = null,
    val expiryDate: Date? = null,
    val rewardExpiryDate: Date? = null,

    var tokenState: RewardState?     = null,
    var tokenId: String?             = null,
    var redemptionDate: Date?        = null,
    var checkIns: Int?               = null,
    var raffleEntered: Boolean?      = null,
    var voucherOnlineCode: String?   = null,
    var statusCode: TokenStatus?     = null,
    val engagementMessage: List<Any>? = null
)
