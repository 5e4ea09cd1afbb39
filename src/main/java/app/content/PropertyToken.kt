/*
 * Token texts grouped by status prefix (coming soon, locked, unlocked, claimed, expired), then
 * terms link, details, animation and raffle strings.
 */
package app.content

/**
 * Every one of the twenty-nine properties is a nullable String, so callers must handle null for
 * each. The generated equals, hashCode and copy cover all of them.
 */
data class PropertyToken(
    val comingSoonStatus: String?, val comingSoonStart: String?,
    val lockedStatus: String?, val lockedAvailability: String?,
    val unlockedStatus: String?, val unlockedView: String?, val unlockedTapToView: String?, val unlockedClaim: String?,
    val claimedStatus: String?, val claimedValid: String?, val claimedOn: String?, val claimedRedeemOnline: String?,
    val claimedApplyToBag: String?, val claimedRedeemOffline: String?, val claimedFindStore: String?,
    val claimedVoucherPending: String?, val expiredStatus: String?,
    val tacLinkUrl: String?, val tacLinkText: String?, val tacLearnMore: String?,
    val detailsBackToOverview: String?, val animationsExplosion: String?,
    val raffleEnterTitle: String?, val raffleEnterDescription: String?, val raffleAnnouncementTitle: String?,
    val raffleAnnouncementDescription: String?, val raffleEnter: String?, val raffleExit: String?, val details: String?
)
