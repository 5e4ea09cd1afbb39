/*
 * Turns product search results into SearchProduct objects in two steps. mergeProductDetails first
 * copies catalog fields from a product list response onto each search hit, matching by product id.
 * toSearchProducts then maps each hit through toSearchProduct and drops hits that produce no
 * result. Inside the mapping, prices are picked by the mandator's country key, and colors, sizes
 * and images are indexed by attribute value. Orderable variation groups are then joined with those
 * maps to build variants and their sizes. Call the merge before mapping, because the mapping reads
 * the fields the merge sets.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.shop.product.ProductColor
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductSize
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.SearchProductVariationGroup
import de.renrifen.mad.core.common.safeLet
import app.model.Gender

/**
 * Each hit is matched to the first product whose id equals its product_id. If nothing matches, the
 * string fields become empty strings, images becomes an empty list and the other fields become
 * null, replacing any earlier values. Nothing happens when hits is null.
 */
fun ProductSearchDraleLorDTO.mergeProductDetails(productListResponse: ProductShopListDraleLorDTO) {
    hits?.forEach { response ->
        val product = productListResponse.data?.firstOrNull { it.id == response.product_id }
        response.mainProductGroup = product?.c_mpg ?: ""
        response.rProductGroup = product?.c_hbRpg ?: ""
        response.brand = product?.brand ?: ""
        // Only the images of the first image group become the hit's image list.
        response.images = product?.image_groups?.firstOrNull()?.images?.map { SearchProductResponseImage(it.link) } ?: emptyList()
        response.image_groups = product?.image_groups
        response.hbClass = product?.c_hbClass
        response.master = product?.master
        response.primaryCategoryId = product?.primary_category_id
        response.variation_groups = product?.variation_groups
        response.variants = product?.variants
        response.variation_attributes = product?.variation_attributes
        response.special_flags = product?.c_specialFlags
        response.c_styleNumber = product?.c_styleNumber
        response.c_personalizationType = product?.c_personalizationType
        response.c_membersOnly = product?.c_membersOnly
        response.c_line = product?.c_line
        response.c_genderID = product?.c_genderID
        // A non-null priceMax later marks every variant of this hit as a from-price.
        response.isEssential = product?.c_essential
        response.priceMax = product?.price_max
    }
}

/**
 * Hits for which toSearchProduct gives null are dropped, and a null hits list gives an empty list.
 */
internal fun ProductSearchDraleLorDTO.toSearchProducts(mandator: Mandator): List<SearchProduct> {
    return hits?.mapNotNull {
        it.toSearchProduct(
            mandator = mandator
        )
    } ?: listOf()
}

internal fun SearchProductResponse.toSearchProduct(
    mandator: Mandator
): SearchProduct? {
    // The block receives id, name, currency, price and the tmpImage link as non-null values. When
    // safeLet gives null, the hit is left out by toSearchProducts.
    return safeLet(product_id, product_name, currency, price, tmpImage?.link) { id, name, currency, price, tmpImage ->
        val masterId = master?.master_id ?: id
        // Price keys use the lowercased server country, so a country of "DE" reads
        // "de-list-prices".
        val countryKey = mandator.dralelorServerCountry.lowercase()
        val listPrice = prices?.get("$countryKey-list-prices")
        val salePrice = prices?.get("$countryKey-sale-prices")
        val privateSalePrice = prices?.get("$countryKey-private-sale-prices")
        val referencePrice = prices?.get("$countryKey-reference-prices")
        // The single tmpImage link is used only when images is null. An empty images list stays
        // empty.
        val images = images?.mapNotNull { it.link } ?: listOf(tmpImage)
        // Swatches keep only orderable groups that also have a product id, a color and a link.
        val swatches = variation_groups?.filter { it.orderable == true }
            ?.mapNotNull { group -> safeLet(group.orderable, group.product_id, group.variation_values?.color, group.link) { orderable, productId, color, link -> SearchProductVariationGroup(orderable, productId, color, link) } }
            ?: listOf()
        // Colors are keyed by value so variation groups can look them up. Non-orderable colors are
        // left out, which drops their variants below. For duplicate values the last entry wins.
        val colors = variation_attributes?.firstOrNull { it.id == "color" }?.values
            ?.filter { it.orderable == true }
            ?.mapNotNull { safeLet(it.name, it.value) { name, value -> ProductColor(name, value) } }
            ?.associateBy { it.value }
            ?: mapOf()
        // Sizes include non-orderable values, because orderability is kept on each size entry
        // instead.
        val sizes = variation_attributes?.firstOrNull { it.id == "size" }?.values
            ?.mapNotNull { safeLet(it.name, it.value) { name, value -> ProductSize(name, value) } }
            ?.associateBy { it.value }
            ?: mapOf()
        // The key is the first value of the group's first variation attribute, or an empty string
        // if there is none. Duplicate keys keep the last group.
        val mainImages = image_groups?.filter { it.view_type == "main" }
            ?.associate { it.variation_attributes?.firstOrNull()?.values?.firstOrNull()?.value.orEmpty() to
                    (it.images?.mapNotNull { m -> m.link?.let { link -> ProductImage(link, ImageURIBuilder.Size.PDPHQ.value, brand) } }
                        ?: listOf()) }
            ?: mapOf()
        // Only the first image of each swatch group is used. A group without one maps to null,
        // which later drops that color's variant.
        val swatchImages = image_groups?.filter { it.view_type == "swatch" }
            ?.associate { it.variation_attributes?.firstOrNull()?.values?.firstOrNull()?.value.orEmpty() to
                    it.images?.firstOrNull()?.link?.let { link -> ProductImage(link, ImageURIBuilder.Size.SWATCH.value, brand) } }
            ?: mapOf()
        // Within this block, variants means the hit's own variant list, whose entries carry color,
        // size, price and orderable.
        val variants = variation_groups?.filter { it.orderable == true }?.mapNotNull { variant ->
            val variantColor = variant.variation_values?.color
            // A variant is built only when it has a product id, a swatch image and an orderable
            // color for its color value. Special flags, private-sale discount and members-only
            // apply only when the variant id equals the master id; other variants get empty or
            // false values.
            safeLet(variant.product_id, swatchImages[variantColor], colors[variantColor]) { variantId, swatch, color ->
                ProductVariant(
                    variantId = variantId,
                    productId = masterId,
                    images = mainImages[variantColor] ?: listOf(),
                    swatch = swatch,
                    color = color,
                    price = variants?.filter {
                        // The price comes from the last orderable variant with this color, or is
                        // null if there is none.
                        it.variation_values?.color == variantColor && it.orderable == true
                    }?.lastOrNull()?.price,
                    isFromPrice = priceMax != null,
                    specialFlags = if (variantId == masterId) special_flags?.toList() else listOf(),
                    privateSaleDiscounted = if (variantId == masterId) c_privateSaleDiscounted else false,
                    membersOnly = if (variantId == masterId) c_membersOnly else false,
                    recommendations = null,
                ).also { variant ->
                    variant.sizes = variants?.filter {
                        // Every variant of this color counts here, whether orderable or not.
                        it.variation_values?.color == variantColor
                    }?.mapNotNull {
                        // A variant without an id, a price or a size value known in sizes is
                        // skipped; for example, size "42" missing from sizes gives no entry.
                        safeLet(it.product_id, it.price, sizes[it.variation_values?.size]) { sizeId, price, size ->
                            ProductVariantSize(
                                sizeId = sizeId,
                                variantId = variantId,
                                price = price,
                                size = size,
                                orderable = it.orderable
                            )
                        }
                    } ?: listOf()
                }
            }

        } ?: listOf()
        // productId is the part of id before the first underscore, so "123_45" gives "123", and an
        // id without an underscore is used whole.
        SearchProduct(
            variantId = id,
            productId = id.split("_")[0],
            name = name,
            images = images,
            currency = currency,
            price = price,
            priceMax = priceMax,
            variationGroups = swatches,
            variants = variants,
            listPrice = listPrice,
            salePrice = salePrice,
            privateSalePrice = privateSalePrice,
            referencePrice = referencePrice,
            hbClass = hbClass,
            specialFlags = special_flags?.toList(),
            privateSaleDiscounted = c_privateSaleDiscounted,
            compareContent = c_compareContent,
            compareUnit = c_compareUnit,
            netContent = c_netContent,
            personalizationType = c_personalizationType,
            membersOnly = c_membersOnly,
            referencePricePercent = c_referencePricePercent
        ).apply {
            // These fields are set after construction from the values mergeProductDetails copied
            // onto the hit.
            mainProductGroup = this@toSearchProduct.mainProductGroup
            rProductGroup = this@toSearchProduct.rProductGroup
            brand = this@toSearchProduct.brand
            primaryCategoryId = this@toSearchProduct.primaryCategoryId
            styleNumber = this@toSearchProduct.c_styleNumber
            // c_line is passed on as is, including when it is null.
            productLine = ProductLine.fromLineId(this@toSearchProduct.c_line)
            // A numeric c_genderID is looked up by key. Otherwise, or if that lookup gives null, it
            // is looked up by title.
            gender = this@toSearchProduct.c_genderID?.toIntOrNull()?.let { Gender.fromKey(it) } ?: Gender.fromTitle(this@toSearchProduct.c_genderID)
            // This is the c_essential value copied by mergeProductDetails, and it may be null.
            isEssential = this@toSearchProduct.isEssential
        }
    }
}
