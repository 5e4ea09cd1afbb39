/*
 * Holds one product returned by a product search: its prices, images, variation groups and
 * variants, serializable through Serializable. @Keep stops code shrinking from removing or
 * renaming it. Only constructor properties take part in the generated equals, hashCode, copy and
 * toString. The body vars are filled in afterwards.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep
import app.model.Gender
import com.brisadex.repositories.repository.shop.product.PersonalizationType
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductVariant
import java.io.Serializable

@Keep
data class SearchProduct(
  val variantId: String,
  val productId: String,
  val name: String,
  val images: List<String>,
  val currency: String,
  val price: Double,
  val priceMax: Double?,
  val variationGroups: List<SearchProductVariationGroup>,
  val variants:List<ProductVariant>,
  val listPrice: Double? = null,
  val salePrice: Double? = null,
  val privateSalePrice: Double? = null,
  val referencePrice: Double? = null,
  val hbClass:String? = null,
  val specialFlags: List<String>? = null,
  val privateSaleDiscounted: Boolean? = null,
  val compareContent:Double? = null,
  val compareUnit:String? = null,
  val netContent:Double? = null,
  val personalizationType:String? = null,
  val membersOnly: Boolean? = false,
  val referencePricePercent:String? = null,
): Serializable {
  // Extra attributes set after construction; not part of equals, hashCode or toString.
  var styleNumber: String? = null
  /**
   * copy() rebuilds only the constructor properties, so a copied instance starts with all these
   * vars reset to null and they must be set again.
   */
  var isEssential: Boolean? = null
  var productLine: ProductLine? = null
  var primaryCategoryId: String? = null
  var mainProductGroup:String? = null
  var rProductGroup:String? = null
  var brand: String? = null
  var gender: Gender? = null

  /**
   * Compares the nullable personalizationType string with the type of PersonalizationType.PATCH
   * using ==, so a null value gives a plain comparison result instead of an exception.
   */
  fun isPatchPersonalizationProduct(): Boolean {
    return personalizationType == PersonalizationType.PATCH.type
  }
}
