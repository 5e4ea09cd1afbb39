/*
 * Holds the texts for showing participation progress: purchases not yet made, pending or
 * validated, amounts still missing, vouchers and a congratulations message.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamParticipatingStatus(
    val voucherNumbering: List<String>,
    val toUnlockReach: String?,
    val missingAmount: String?,
    val noPurchasesYet: String?,
    val noPurchasesYetSubline: String?,
    val pendingPurchases: String?,
    val pendingPurchasesSubline: String?,
    val validatedPurchases: String?,
    val accumulatedVouchers: String?,
    val vouchers: String?,
    val congratulationsHeadline: String?,
    val congratulationsCopyText: String?,
    val congratulationsButtonText: String?,
)
