/*
 * Holds the nullable network data for participation and converts it to the LamParticipating domain
 * model, delegating the nested status and call-to-action conversion to their own mappers.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamParticipating

@Keep
data class NetworkLamParticipatingLoyalty2(
  val welcomeCopyText: String? = null,
  val status: NetworkLamParticipatingStatusLoyalty2? = null,
  val callToAction: NetworkLamParticipatingCallToActionLoyalty2? = null,
) {
  /**
   * An absent nested object stays null instead of being replaced with a default.
   */
  fun toLamParticipating(): LamParticipating {
    return LamParticipating(
      welcomeCopyText = welcomeCopyText,
      status = status?.toLamParticipatingStatus(),
      callToAction = callToAction?.toLamParticipatingCallToAction()
    )
  }
}
