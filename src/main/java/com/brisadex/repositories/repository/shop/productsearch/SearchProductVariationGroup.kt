/*
 * One selectable variation of a SearchProduct, with its variant id, color, link and orderable
 * flag.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SearchProductVariationGroup(
  val orderable: Boolean,
  val variantId: String,
  val color: String,
  val link: String,
): Serializable
