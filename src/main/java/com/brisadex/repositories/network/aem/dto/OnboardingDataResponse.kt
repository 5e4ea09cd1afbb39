/*
 * Unlike BenefitsResponse and FaqResponse, its pageResult is nullable, so callers must handle
 * null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class OnboardingDataResponse(
  var name: String?,
  var path: String?,
  var lastReplicated: String?,
  var pageResult: PageResultResponse?
)
