/*
 * Wraps benefit entries in a list typed non-null, which may still be empty.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class BenefitsPageResultResponse(
  var items: List<BenefitsPageResultItemResponse>
)
