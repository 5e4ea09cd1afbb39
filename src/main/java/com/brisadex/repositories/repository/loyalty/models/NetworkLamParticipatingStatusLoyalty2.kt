/*
 * Carries nullable status texts and voucher numbering from network data and maps them field by
 * field into LamParticipatingStatus. The parent participation model's conversion calls this
 * mapping when its status is present.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamParticipatingStatus

/**
 * Every property defaults to null, so an instance can be built with any subset of its fields.
 */
@Keep
data class NetworkLamParticipatingStatusLoyalty2(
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
  fun toLamParticipatingStatus(): LamParticipatingStatus {
    return LamParticipatingStatus(
      voucherNumbering = voucherNumbering ?: emptyList(),
      toUnlockReach = toUnlockReach,
      missingAmount = missingAmount,
      noPurchasesYet = noPurchasesYet,
      noPurchasesYetSubline = noPurchasesYetSubline,
      pendingPurchases = pendingPurchases,
      pendingPurchasesSubline = pendingPurchasesSubline,
      validatedPurchases = validatedPurchases,
      accumulatedVouchers = accumulatedVouchers,
      vouchers = vouchers,
      congratulationsHeadline = congratulationsHeadline,
      congratulationsCopyText = congratulationsCopyText,
      congratulationsButtonText = congratulationsButtonText,
    )
  }
}
