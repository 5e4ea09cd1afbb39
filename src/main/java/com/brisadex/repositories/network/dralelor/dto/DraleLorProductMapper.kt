/*
 * Converts DraleLor product shop DTOs into repository Product models. toProducts runs toProduct on
 * each list entry and drops entries that lack required fields. mergeMasterVariants can first copy
 * images, variants, variation groups and pricing from a separate master response into the list's
 * DTOs in place. toProduct builds lookup maps of colors, sizes, main images and swatches, all
 * keyed by variation value, and then builds one variant per orderable variation group. Unpriced
 * products with no groups fall back to one color variant per DTO variant. Flags and
 * recommendations come from the DTO only for the variant whose id equals the DTO's own id.
 */
package com.brisadex.repositories.network.dralelor.dto

import app.model.Gender
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.shop.product.Availability
import com.brisadex.repositories.repository.shop.product.CareInstruction
import com.brisadex.repositories.repository.shop.product.MaterialCode
import com.brisadex.repositories.repository.shop.product.ModelFitInfo
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductColor
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductSize
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.product.Recommendation

import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.htmlStripped

import org.json.JSONException
import org.json.JSONObject

// Maps DraleLor product DTOs into [Product]s via [toProduct].

/**
 * Maps a demand ware product shop list dto [ProductShopListDraleLorDTO] into a [List] of [Product]s, skipping entries that cannot be mapped.
 */
fun ProductShopListDraleLorDTO.toProducts(withUnit: Boolean = false, withPricePerUnit: Boolean = false): List<Product> {
    // A null data list yields an empty list. Entries whose toProduct returns null are dropped, so
    // the result can be shorter than data.
    return data?.mapNotNull { it.toProduct(withUnit, withPricePerUnit) } ?: listOf()
}

/**
 * Map the master variants from the variants response [variantResponse] (of type [ProductShopListDraleLorDTO]) into this response. Modifies this response.
 * @param orderableOnly if true, takes all variation groups of the master; otherwise only the groups matching this product's id.
 */
fun ProductShopListDraleLorDTO.mergeMasterVariants(variantResponse: ProductShopListDraleLorDTO, orderableOnly: Boolean) {

    // If either response has no data, this response is left unchanged.
    val thisData = this.data ?: return
    val otherData = variantResponse.data ?: return

    // A DTO without a master id is skipped. Otherwise the first entry of the other response with
    // the same master id supplies the fields, overwriting this DTO's values even with nulls. A DTO
    // with no match keeps its own values.
    thisData.forEach { dto ->
        val masterID = dto.master?.master_id ?: return@forEach

        otherData.firstOrNull { it.master?.master_id == masterID }?.let { otherDto ->
            dto.image_groups = otherDto.image_groups
            dto.variants = otherDto.variants
            // With orderableOnly, every variation group of the matching entry is copied. Otherwise
            // only groups whose product_id equals this DTO's id are kept; for example, groups for
            // ids A and B on DTO A leave just A's group.
            dto.variation_groups = if (orderableOnly)
                otherDto.variation_groups else otherDto.variation_groups?.filter { it.product_id == dto.id }?.toTypedArray()
            dto.brand = otherDto.brand
            dto.price = otherDto.price
            dto.prices = otherDto.prices
            dto.currency = otherDto.currency
            dto.c_privateSaleDiscounted = otherDto.c_privateSaleDiscounted
        }
    }
}

/**
 * Maps a demand ware product shop dto [ProductShopDraleLorDTO] into a [Product], or null if required fields are missing.
 * @param withUnit if true, falls back to the product's own id when it has no master
 * @param withPricePerUnit if true, a product without a price per unit is dropped; otherwise it gets 0.0
 */
fun ProductShopDraleLorDTO.toProduct(withUnit: Boolean = false, withPricePerUnit: Boolean = false): Product? {
    // The id is the master id. Without one, withUnit falls back to this DTO's own id, and
    // otherwise the product is dropped. Example: with no master and id "123", the id is "123" only
    // with withUnit; without it, toProduct returns null.
    val id = master?.master_id ?: if (withUnit) this.id ?: return null else return null
    // Name, currency and price are required, and a missing one makes toProduct return null.
    val name = name ?: return null
    val currency = currency ?: return null
    val price = price ?: return null
    // A missing price per unit makes the product unmappable only with withPricePerUnit, so toProducts skips it.
    val priceUnit = price_per_unit ?: if (withPricePerUnit) return null else 0.0

    // Codes that parseCode cannot read are dropped rather than failing the whole product.
    val materialCodes = c_materialCodes?.mapNotNull { MaterialCode.parseCode(it) } ?: listOf()
    val materialComposition = c_materialComposition
    val careInstructions = c_careInstructions?.map { CareInstruction(it) } ?: listOf()
    val prices = prices ?: mapOf()
    // Availability stays null when the DTO has no inventory.
    val availability = inventory?.let { Availability(it.id, it.orderable, it.stock_level, it.preorderable, it.ats, it.backorderable) }
    // The fit info is a JSON string whose top-level keys are size labels, each mapping to an
    // object of measurements. For example, {"S":{"height":"175","bust":"84"}} yields one
    // ModelFitInfo for "S" with height and bust set. Keys other than the five handled are ignored,
    // any JSON error yields an empty list, and a null string leaves the value null.
    val modelFitInfo = c_modelFitInfo?.let {
        try {
            val jsonObject = JSONObject(it)
            var fitInfos = listOf<ModelFitInfo>()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val size = iterator.next()
                val fitInfo = ModelFitInfo(size)
                with(jsonObject.getJSONObject(size)) {
                    keys().forEach { key ->
                        when (key) {
                            "height" -> fitInfo.height = getString("height")
                            "bust" -> fitInfo.bust = getString("bust")
                            "hips" -> fitInfo.hips = getString("hips")
                            "size" -> fitInfo.size = getString("size")
                            "waist" -> fitInfo.waist = getString("waist")
                        }
                    }
                }
                fitInfos += fitInfo
            }
            fitInfos
        } catch (e: JSONException) {
            e.printStackTrace()
            listOf()
        }
    }
    // Gender codes other than the three listed, including null, map to UNKNOWN.
    val gender = when (c_genderID) {
        "01" -> Gender.MALE
        "02" -> Gender.FEMALE
        "05" -> Gender.UNISEX
        else -> Gender.UNKNOWN
    }
    // This local brand shadows the DTO's brand property. The image lambdas below use this.brand,
    // which is the DTO's own field, not this mapped value.
    val brand = ProductBrand.fromName(brand)

    // Name and descriptions are HTML-stripped. A missing short description becomes an empty
    // string, while a missing long description stays null.
    val product = Product(id, brand, name.htmlStripped(), short_description?.htmlStripped() ?: "", long_description?.htmlStripped(), c_mpg, c_hbRpg,
        c_styleNumber, c_modelName, materialCodes, careInstructions, currency, price, price_max, priceUnit, price_per_unit_max, prices, availability,
        modelFitInfo, c_hbClass, c_compareContent, c_netContent, c_compareUnit, primary_category_id, c_personalizationType, gender,
        ProductLine.fromLineId(c_line), c_referencePricePercent, c_membersOnly, c_essential, materialComposition
    )

    // Only orderable color values with both a name and a value are kept, keyed by value; if two
    // share a value, the last one wins. Variants look colors up by that value.
    val colors: Map<String?, ProductColor> = variation_attributes?.firstOrNull { it.id == "color" }?.values?.filter { it.orderable == true }?.let { values ->
        values.mapNotNull { safeLet(it.name, it.value) { name, value -> makeColor(name, value) } }.associateBy { it.value }
    } ?: mapOf()

    // Unlike colors, sizes are not filtered by orderable; orderability is instead carried per size
    // by makeVariantSizes.
    val sizes: Map<String?, ProductSize> = variation_attributes?.firstOrNull { it.id == "size" }?.values?.let { values ->
        values.mapNotNull { safeLet(it.name, it.value) { name, value -> makeSize(name, value) } }.associateBy { it.value }
    } ?: mapOf()

    // Main image groups are keyed by the first value of their first variation attribute, or by ""
    // when the group has none, which lets makeColorVariants fall back to colorless images. Images
    // without a link are skipped.
    val images: Map<String?, List<ProductImage>> = image_groups?.filter { it.view_type == "main" }?.let { image_group ->
        image_group.associateBy({ it.variation_attributes?.firstOrNull()?.values?.firstOrNull()?.value ?: "" }, {
            it.images?.mapNotNull { response ->
                response.link?.let { image -> ProductImage(image, ImageURIBuilder.Size.PDPHQ.value, brand = this.brand) }
            } ?: listOf()
        })
    } ?: mapOf()

    // Swatch groups keep only their first image. A group with no linked image maps to null, which
    // later drops any group-based variant of that color.
    val swatches: Map<String?, ProductImage?> = image_groups?.filter { it.view_type == "swatch" }?.let { image_group ->
        image_group.associateBy({ it.variation_attributes?.firstOrNull()?.values?.firstOrNull()?.value ?: "" }, {
            it.images?.firstOrNull()?.link?.let { image -> ProductImage(image, ImageURIBuilder.Size.SWATCH.value, brand = this.brand) }
        })
    } ?: mapOf()

    product.variants = makeVariantsFromGroups(this, swatches, colors, images, id, sizes)
    // The color-variant fallback runs only when no group variant was built, the price is exactly
    // 0.0 and there are no variation groups.
    if (product.variants.isEmpty() && product.price == 0.0 && variation_groups.isNullOrEmpty())
        product.variants = makeColorVariants(this, colors, swatches, id, images, product)

    return product
}

private fun makeColor(name: String, value: String) = ProductColor(name, value)

private fun makeSize(name: String, value: String) = ProductSize(name, value)

/**
 * Builds one variant per DTO variant that has a color. Each needs a known color, a product id, and
 * a swatch for that color or the "" swatch; images likewise fall back to the "" group, then to
 * none. Every variant takes the product's price and is never marked as a price range.
 */
private fun makeColorVariants(responseProduct: ProductShopDraleLorDTO, colors: Map<String?, ProductColor>,
                              swatches: Map<String?, ProductImage?>, productId: String,
                              images: Map<String?, List<ProductImage>>, product: Product): List<ProductVariant> =
    responseProduct.variants?.mapNotNull { value ->
        value.variation_values?.color?.let { colorName ->
            safeLet(colors[colorName], value.product_id, swatches[colorName] ?: swatches[""]) { color, id, swatch ->
                ProductVariant(id, productId, images[colorName] ?: images[""] ?: listOf(), swatch, color, product.price,
                    false, makeSpecialFlags(responseProduct, id), privateSaleFlag(responseProduct, id), membersOnlyFlag(responseProduct, id),
                    makeRecommendations(responseProduct, id))
            }
        }
    } ?: listOf()

/**
 * Only groups whose orderable is true are used. The color may be null and is still used as a
 * lookup key. A group lacking a product id, a non-null swatch or a known color is dropped, with no
 * "" fallback here.
 */
private fun makeVariantsFromGroups(
    responseProduct: ProductShopDraleLorDTO, swatches: Map<String?, ProductImage?>,
    colors: Map<String?, ProductColor>,
    images: Map<String?, List<ProductImage>>, productId: String,
    sizes: Map<String?, ProductSize>): List<ProductVariant> {

    val variationGroups = responseProduct.variation_groups ?: return listOf()
    return variationGroups.filter { it.orderable == true }.mapNotNull { value ->
        value.variation_values?.color.let { colorName ->
            safeLet(value.product_id, swatches[colorName], colors[colorName]) { variantId, swatch, color ->
                makeVariant(images, colorName, responseProduct, productId, sizes, variantId, swatch, color)
            }
        }
    }
}

private fun makeVariant(
    images: Map<String?, List<ProductImage>>, colorName: String?,
    responseProduct: ProductShopDraleLorDTO, productId: String, sizes: Map<String?, ProductSize>,
    variantId: String, swatch: ProductImage, color: ProductColor
): ProductVariant {

    // Unlike makeColorVariants, there is no "" image fallback here.
    val productOrVariantImages = images[colorName] ?: listOf()
    var price: Double? = null
    // The price is the lowest among orderable variants of this color: prices 40, 30, 35 give 40,
    // then 30, then stay at 30. A first null price leaves it unset for the next variant, and a
    // later null price is skipped. When the variant id equals the DTO id and the DTO is
    // private-sale discounted, every assignment takes the DTO's own price instead.
    responseProduct.variants?.filter { it.orderable == true && it.variation_values?.color == colorName }?.forEach {
        if (price == null)
            price = if (variantId == responseProduct.id && responseProduct.c_privateSaleDiscounted == true) responseProduct.price else it.price
        else {
            it.price?.let { randomPrice ->
                if (randomPrice < price!!) price =
                    if (variantId == responseProduct.id && responseProduct.c_privateSaleDiscounted == true) responseProduct.price else it.price
            }
        }
    }

    // The variant is marked as a range whenever the DTO has a maximum price, whatever the computed
    // price is.
    val isPriceRange = responseProduct.price_max != null
    val variant = ProductVariant(variantId, productId, productOrVariantImages, swatch, color, price, isPriceRange,
        makeSpecialFlags(responseProduct, variantId), privateSaleFlag(responseProduct, variantId),
        membersOnlyFlag(responseProduct, variantId), makeRecommendations(responseProduct, variantId))
    variant.sizes = makeVariantSizes(responseProduct, colorName, sizes, variantId)
    return variant
}

/**
 * Lists every variant of the color, orderable or not, copying its orderable value into each size.
 * Variants lacking a product id, a price or a size known to the sizes map are dropped.
 */
private fun makeVariantSizes(responseProduct: ProductShopDraleLorDTO, colorName: String?, sizes: Map<String?, ProductSize>, variantId: String): List<ProductVariantSize> =
    responseProduct.variants?.filter { it.variation_values?.color == colorName }?.mapNotNull {
        safeLet(it.product_id, it.price, sizes[it.variation_values?.size]) { sizeId, price, size -> makeVariantSize(variantId, it, sizeId, price, size) }
    } ?: listOf()

private fun makeVariantSize(variantId: String, variant: Variants, sizeId: String, price: Double, size: ProductSize) =
    ProductVariantSize(sizeId, variantId, price, size, variant.orderable)

/**
 * Only the variant whose id equals the DTO's own id gets the DTO's private sale flag, and all
 * others get false. The three helpers below follow the same rule.
 */
private fun privateSaleFlag(responseProduct: ProductShopDraleLorDTO, variantId: String?): Boolean? =
    if (variantId == responseProduct.id) responseProduct.c_privateSaleDiscounted else false

private fun membersOnlyFlag(responseProduct: ProductShopDraleLorDTO, variantId: String?) =
    if (variantId == responseProduct.id) responseProduct.c_membersOnly else false

/**
 * For the matching variant this is null when the DTO has no recommendations; other variants get an
 * empty list.
 */
private fun makeRecommendations(responseProduct: ProductShopDraleLorDTO, variantId: String?): List<Recommendation>? =
    if (variantId == responseProduct.id) responseProduct.recommendations?.map { Recommendation(it.recommended_item_id, it.recommended_item_link) } else listOf()

/**
 * map copies the DTO's flags into a new list.
 */
private fun makeSpecialFlags(responseProduct: ProductShopDraleLorDTO, variantId: String?): List<String>? =
    if (variantId == responseProduct.id) responseProduct.c_specialFlags?.map { it } else listOf()
