/*
 * Models a shop product. Every constructor argument is passed unchanged, in the same order, to
 * ProductTable, which stores it as a read-only property. Product adds a mutable list of variants,
 * a network id builder and a patch personalization check, and it is marked Serializable.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import app.model.Gender
import java.io.Serializable

@Keep
class Product constructor(
    productId: String,
    brand: ProductBrand,
    title: String,
    shortDescription: String,
    longDescription: String?,
    mainProductGroup: String?,
    rProductGroup: String?,
    styleNumber: String?,
    styleName: String?,
    materialCodes: List<MaterialCode>,
    careInstructions: List<CareInstruction>,
    currency: String,
    price: Double,
    priceMax: Double?,
    pricePerUnit: Double,
    pricePerUnitMax: Double?,
    prices: Map<String, Double>,
    inventory: Availability?,
    modelFitInfo: List<ModelFitInfo>?,
    hbClass: String?,
    compareContent: Int?,
    netContent: Int?,
    compareUnit: String?,
    primaryCategoryId: String?,
    personalizationType: String?,
    gender: Gender?,
    productLine: ProductLine?,
    referencePricePercent: String?,
    membersOnly: Boolean?,
    isEssential: Boolean?,
    materialComposition: Array<String>?
) : ProductTable(
    productId,
    brand,
    title,
    shortDescription,
    longDescription,
    mainProductGroup,
    rProductGroup,
    styleNumber,
    styleName,
    materialCodes,
    careInstructions,
    currency,
    price,
    priceMax,
    pricePerUnit,
    pricePerUnitMax,
    prices,
    inventory,
    modelFitInfo,
    hbClass,
    compareContent,
    netContent,
    compareUnit,
    primaryCategoryId,
    personalizationType,
    gender,
    productLine,
    referencePricePercent,
    membersOnly,
    isEssential,
    materialComposition
), Serializable {

    /**
     * Starts empty and is filled after construction. It is not a constructor argument, so
     * ProductTable knows nothing of it.
     */
    var variants: List<ProductVariant> = emptyList()

    /**
     * Plain concatenation: prefix "X-" with styleNumber "50" gives "X-50". A null styleNumber is
     * written as the text "null".
     */
    fun getNetworkId(prefix: String): String = "$prefix$styleNumber"

    fun isPatchPersonalizationProduct(): Boolean {
        // Compares with ==, so the result is true only when personalizationType equals the type
        // string of PersonalizationType.PATCH.
        return personalizationType == PersonalizationType.PATCH.type
    }

    companion object {}
}
