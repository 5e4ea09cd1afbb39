/*
 * Holds the texts of a loyalty participation status as nullable values and turns them into a
 * LamParticipatingStatus through one stateless mapping call that can be repeated freely.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamParticipatingStatus(
    val voucherNumbering: List<String>? = null,
    val toUnlockReach: String? = null,
    val missingAmount: String? = null,
    val noPurchasesYet: String? = null,
    val noPurchasesYetSubline: String? = null,
    val pendingPurchases: String? = null,
    val pendingPurchasesSubline: String? = null,
    val validatedPurchases: String? = null,
    val accumulatedVouchers: String? = null,
    val vouchers: String? = null,
    val congratulationsHeadline: String? = null,
    val congratulationsCopyText: String? = null,
    val congratulationsButtonText: String? = null
) {
    /**
     * Copies every field one to one; only voucherNumbering is changed, with null becoming an empty
     * list, so the result always has a list there while every other field may still be null.
     */
    fun toLamParticipatingStatus(): LamParticipatingStatus {
        return LamParticipatingStatus(
            voucherNumbering = this.voucherNumbering ?: listOf(),
            congratulationsButtonText = this.congratulationsButtonText,
            congratulationsCopyText = this.congratulationsCopyText,
            congratulationsHeadline = this.congratulationsHeadline,
            missingAmount = this.missingAmount,
            noPurchasesYet = this.noPurchasesYet,
            noPurchasesYetSubline = this.noPurchasesYetSubline,
            pendingPurchases = this.pendingPurchases,
            pendingPurchasesSubline = this.pendingPurchasesSubline,
            toUnlockReach = this.toUnlockReach,
            vouchers = this.vouchers,
            accumulatedVouchers = this.accumulatedVouchers,
            validatedPurchases = this.validatedPurchases
        )
    }
}
