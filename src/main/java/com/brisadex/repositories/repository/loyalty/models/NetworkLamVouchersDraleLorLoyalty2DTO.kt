/*
 * Carries nullable display texts for a vouchers screen and converts them into the LamVouchers
 * model. The top-level strings pass straight through, while status, terms and redeem are nested
 * DTOs whose fields are copied into the matching LamVouchers nested types. Every property defaults
 * to null, so an instance can be built from any subset of values.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so
 * reflection-based access still finds them.
 */
@Keep
data class NetworkLamVouchersDraleLorLoyalty2DTO(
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
    val status: NetworkStatusDraleLorDTO? = null,
    val termsAndConditions: NetworkTermsAndConditionsDraleLorDTO? = null,
    val redeem: NetworkRedeemDraleLorDTO? = null
) {

    /**
     * If status is null, toLamVouchers still builds a Status, with locked, redeemed and expired
     * all null.
     */
    @Keep
    data class NetworkStatusDraleLorDTO(
        val locked: String? = null,
        val redeemed: String? = null,
        val expired: String? = null
    )

    /**
     * The offline text here has both copyText and buttonText, and both are passed on to
     * LamVouchers.TermsAndConditions.Offline.
     */
    @Keep
    data class NetworkTermsAndConditionsDraleLorDTO(
        val headline: String? = null,
        val onlineLegalText: String? = null,
        val offlineLegalText: String? = null,
        val offline: NetworkOfflineDraleLorDTO? = null
    ) {

        /**
         * Read only through termsAndConditions?.offline, so a null at either level yields null for
         * both of its fields.
         */
        @Keep
        data class NetworkOfflineDraleLorDTO(
            val copyText: String? = null,
            val buttonText: String? = null
        )
    }

    /**
     * A null redeem still produces a Redeem whose Online and Offline children exist but hold only
     * nulls.
     */
    @Keep
    data class NetworkRedeemDraleLorDTO(
        val chooseVoucherHeadline: String? = null,
        val customerNo: String? = null,
        val voucherConditionsApply: String? = null,
        val online: NetworkOnlineDraleLorDTO? = null,
        val offline: NetworkOfflineDraleLorDTO? = null
    ) {

        /**
         * The three fields map by position onto LamVouchers.Redeem.Online, so their order must
         * match that constructor.
         */
        @Keep
        data class NetworkOnlineDraleLorDTO(
            val copyText: String? = null,
            val buttonText: String? = null,
            val copyingConfirmed: String? = null
        )

        /**
         * Shares its simple name with the class inside NetworkTermsAndConditionsDraleLorDTO.
         * Within this scope, offline resolves to this one, which has no buttonText.
         */
        @Keep
        data class NetworkOfflineDraleLorDTO(
            val copyText: String? = null
        )
    }

    /**
     * All arguments are positional, so reordering fields here or in LamVouchers silently swaps
     * texts. Nested objects are always created, never null; for example, a DTO with only
     * redeemBtnText set yields a LamVouchers whose Status, TermsAndConditions and Redeem hold only
     * null strings.
     */
    fun toLamVouchers(): LamVouchers =
        LamVouchers(
            noPromotionRunning,
            unavailable,
            noVouchersCopyText,
            vouchersCopyText,
            voucherConditionsLinkText,
            validUntil,
            redeemBtnText,
            isLockedText,
            onlineVoucher,
            offlineVoucher,
            currentCampaign,
            pastCampaign,
            currentCampaignCopyText,
            pastCampaignEmptyCopyText,
            LamVouchers.Status(
                status?.locked,
                status?.redeemed,
                status?.expired
            ),
            LamVouchers.TermsAndConditions(
                termsAndConditions?.headline,
                termsAndConditions?.onlineLegalText,
                termsAndConditions?.offlineLegalText,
                LamVouchers.TermsAndConditions.Offline(
                    termsAndConditions?.offline?.copyText,
                    termsAndConditions?.offline?.buttonText
                )
            ),
            LamVouchers.Redeem(
                redeem?.chooseVoucherHeadline,
                redeem?.customerNo,
                redeem?.voucherConditionsApply,
                LamVouchers.Redeem.Online(
                    redeem?.online?.copyText,
                    redeem?.online?.buttonText,
                    redeem?.online?.copyingConfirmed
                ),
                LamVouchers.Redeem.Offline(
                    redeem?.offline?.copyText
                ),
            )
        )
}
