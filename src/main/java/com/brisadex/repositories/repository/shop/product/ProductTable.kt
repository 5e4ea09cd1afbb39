/*
 * Holds the core product attributes as read-only properties set once through the constructor.
 * Product extends it and passes every field straight through.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import app.model.Gender

/**
 * Open base class with no behaviour of its own. The defaults on the later fields apply only when
 * ProductTable is built directly, since Product passes every argument explicitly. membersOnly and
 * isEssential are nullable but have no default, so callers must always supply them.
 */
@Keep
open class ProductTable constructor(
    val productId: String,
    val brand: ProductBrand,
    val title: String,
    val shortDescription: String,
    val longDescription: String?,
    val mainProductGroup: String?,
    val rProductGroup: String?,
    val styleNumber: String?,
    val styleName: String?,
    val materialCodes: List<MaterialCode>,
    val careInstructions: List<CareInstruction>,
    val currency: String,
    val price: Double,
    val priceMax: Double?,
    val pricePerUnit: Double,
    val pricePerUnitMax: Double?,
    val prices: Map<String, Double>,
    val inventory: Availability?,
    val modelFitInfo : List<ModelFitInfo>?,
    val hbClass: String?,
    val compareContent: Int? = null,
    val netContent: Int? = null,
    val compareUnit: String? = null,
    val primaryCategoryId : String? = null,
    val personalizationType: String? = null,
    val gender: Gender? = null,
    val productLine: ProductLine? = null,
    val referencePricePercent: String? = null,
    val membersOnly: Boolean?,
    val isEssential: Boolean?,
    val materialComposition: Array<String>? = null
)
