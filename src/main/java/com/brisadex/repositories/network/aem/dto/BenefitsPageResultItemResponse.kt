/*
 * Holds one benefit entry, with nullable texts, level and icon, kept from code shrinking by @Keep.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class BenefitsPageResultItemResponse(
  var moduleName: String?,
  var icon: BenefitsIconResponse?,
  var name: String?,
  var title: String?,
  var description: String?,
  var level: String?,
)
