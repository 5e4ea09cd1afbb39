/*
 * Holds the nullable texts for a voucher screen, grouped into nested status, terms and redeem
 * types, and converts them into a LamVouchers model. Every property defaults to null, so any field
 * can be left out when an instance is built. toLamVouchers copies the top-level strings and always
 * builds the nested Status, TermsAndConditions and Redeem objects. When a network group is null,
 * the matching nested object gets null fields through safe calls.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamVouchers(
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
  val status: NetworkStatus? = null,
  val termsAndConditions: NetworkTermsAndConditions? = null,
  val redeem: NetworkRedeem? = null
) {
  /**
   * Never returns null parts: for example, with status null, the result still holds a Status whose
   * locked, redeemed and expired are all null.
   */
  fun toLamVouchers(): LamVouchers {
    // The fourteen leading strings are passed by position, so their order must match the
    // LamVouchers constructor; swapping two would still compile but misplace the text.
    return LamVouchers(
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
        locked = status?.locked,
        redeemed = status?.redeemed,
        expired = status?.expired
      ),
      LamVouchers.TermsAndConditions(
        headline = termsAndConditions?.headline,
        onlineLegalText = termsAndConditions?.onlineLegalText,
        offlineLegalText = termsAndConditions?.offlineLegalText,
        offline = LamVouchers.TermsAndConditions.Offline(
          copyText = termsAndConditions?.offline?.copyText,
          buttonText = termsAndConditions?.offline?.buttonText,
        )
      ),
      LamVouchers.Redeem(
        chooseVoucherHeadline = redeem?.chooseVoucherHeadline,
        customerNo = redeem?.customerNo,
        voucherConditionsApply = redeem?.voucherConditionsApply,
        online = LamVouchers.Redeem.Online(
          copyText = redeem?.online?.copyText,
          buttonText = redeem?.online?.buttonText,
          copyingConfirmed = redeem?.online?.copyingConfirmed
        ),
        offline = LamVouchers.Redeem.Offline(
          copyText = redeem?.offline?.copyText,
        )
      ),
    )
  }

  /**
   * Each label maps by name onto LamVouchers.Status.
   */
  @Keep
  data class NetworkStatus(
    val locked: String? = null,
    val redeemed: String? = null,
    val expired: String? = null,
  )

  @Keep
  data class NetworkTermsAndConditions(
    val headline: String? = null,
    val onlineLegalText: String? = null,
    val offlineLegalText: String? = null,
    val offline: NetworkOffline? = null,
  ) {
    /**
     * This NetworkOffline carries copyText and buttonText, unlike the one under NetworkRedeem;
     * they are told apart only by their enclosing class.
     */
    @Keep
    data class NetworkOffline(
      val copyText: String? = null,
      val buttonText: String? = null
    )
  }

  @Keep
  data class NetworkRedeem(
    val chooseVoucherHeadline: String? = null,
    val customerNo: String? = null,
    val voucherConditionsApply: String? = null,
    val online: NetworkOnline? = null,
    val offline: NetworkOffline? = null
  ) {

    /**
     * All three texts map onto LamVouchers.Redeem.Online.
     */
    @Keep
    data class NetworkOnline(
      val copyText: String? = null,
      val buttonText: String? = null,
      val copyingConfirmed: String? = null
    )

    /**
     * Only copyText exists here, and it maps onto LamVouchers.Redeem.Offline.
     */
    @Keep
    data class NetworkOffline(
      val copyText: String? = null,
    )
  }
}
