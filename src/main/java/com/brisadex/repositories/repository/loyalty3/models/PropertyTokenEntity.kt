/*
 * Holds a flat set of optional string values with no logic of its own; every field is a nullable
 * var that defaults to null, so an instance can be built with no arguments and filled in later,
 * and any value never set stays null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so their names
 * stay as written at runtime; because it is a data class, equals, hashCode, toString and copy all
 * cover every listed field.
 */
@Keep
data class PropertyTokenEntity(
    var comingSoonStatus: String? = null,
    var comingSoonStart: String? = null,
    var lockedStatus: String? = null,
    var lockedAvailability: String? = null,
    var unlockedStatus: String? = null,
    var unlockedView: String? = null,
    var unlockedTapToView: String? = null,
    var unlockedClaim: String? = null,
    var claimedStatus: String? = null,
    var claimedValid: String? = null,
    var claimedOn: String? = null,
    var claimedRedeemOnline: String? = null,
    var claimedApplyToBag: String? = null,
    var claimedRedeemOffline: String? = null,
    var claimedFindStore: String? = null,
    var claimedVoucherPending: String? = null,
    var expiredStatus: String? = null,
    var tacLinkUrl: String? = null,
    var tacLinkText: String? = null,
    var tacLearnMore: String? = null,
    var detailsBackToOverview: String? = null,
    var animationsExplosion: String? = null,
    var raffleEnterTitle: String? = null,
    var raffleEnterDescription: String? = null,
    var raffleAnnouncementTitle: String? = null,
    var raffleAnnouncementDescription: String? = null,
    var raffleEnter: String? = null,
    var raffleExit: String? = null,
    var details: String? = null,
)
