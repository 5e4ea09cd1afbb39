/*
 * Holds nullable strings grouped into nested data classes for status labels, terms and conditions,
 * and redemption, the last two split into online and offline parts. Every property defaults to
 * null, so any subset can be supplied and the rest stay null, and callers must handle null for
 * each field.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamVouchers(
    val noPromotionRunning: String? = null,
    val unavailable: String? = null,
    val noVouchersCopyText: String? = null,
    val vouchersCopyText: String? = null,
    val voucherConditionsLinkText: String? = null,
    val validUntil: String? = null,
    val redeemBtnText: String? = null,
    val isLockedText: String? = null,
    val onlineVoucher: String? = null,
    val offlineVoucher: String? = null,
    val currentCampaign: String? = null,
    val pastCampaign: String? = null,
    val currentCampaignCopyText: String? = null,
    val pastCampaignEmptyCopyText: String? = null,
    val status: Status? = null,
    val termsAndConditions: TermsAndConditions? = null,
    val redeem: Redeem? = null
) {
    @Keep
    data class Status(
        val locked: String? = null,
        val redeemed: String? = null,
        val expired: String? = null
    )

    @Keep
    data class TermsAndConditions(
        val headline: String? = null,
        val onlineLegalText: String? = null,
        val offlineLegalText: String? = null,
        val offline: Offline? = null
    ) {
        /**
         * This Offline is a separate type from Redeem.Offline despite the shared name, and only
         * this one has buttonText.
         */
        @Keep
        data class Offline(
            val copyText: String? = null,
            val buttonText: String? = null
        )
    }

    @Keep
    data class Redeem(
        val chooseVoucherHeadline: String? = null,
        val customerNo: String? = null,
        val voucherConditionsApply: String? = null,
        val online: Online? = null,
        val offline: Offline? = null
    ) {
        @Keep
        data class Online(
            val copyText: String? = null,
            val buttonText: String? = null,
            val copyingConfirmed: String? = null
        )

        /**
         * Refer to it as LamVouchers.Redeem.Offline when both Offline types are in scope.
         */
        @Keep
        data class Offline(
            val copyText: String? = null
        )
    }
}
