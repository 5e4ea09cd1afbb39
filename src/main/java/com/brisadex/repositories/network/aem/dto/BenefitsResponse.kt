/*
 * Top-level benefits result with nullable name, path and lastReplicated strings, plus a non-null
 * pageResult.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class BenefitsResponse(
  var name: String?,
  var path: String?,
  var lastReplicated: String?,
  var pageResult: BenefitsPageResultResponse
)
