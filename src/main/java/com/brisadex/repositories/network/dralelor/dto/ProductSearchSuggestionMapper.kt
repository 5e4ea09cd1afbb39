/*
 * Turns a search-suggestion reply into ProductSearchSuggestions in two steps. First,
 * enrichProducts copies category, group, gender, flag, brand and line data onto each suggested
 * product in place, taking it from the matching product-list entry. Then buildSearchSuggestions
 * filters and maps those products together with the category suggestions. createProduct reads the
 * fields that enrichProducts sets, so enrichment has to run first, or those fields keep whatever
 * they held before.
 */
package com.brisadex.repositories.network.dralelor.dto

import app.model.Gender
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions
import de.renrifen.mad.core.common.safeLet

/**
 * Matches by exact id equality. A suggestion with no match still has every field overwritten, with
 * null, an empty string, or whatever fromName and fromLineId return for null.
 */
fun ProductSearchSuggestionDraleLorDTO.enrichProducts(productListResponse: ProductShopListDraleLorDTO) {
    product_suggestions?.products?.forEach { product ->
        val responseProduct = productListResponse.data?.firstOrNull {
            it.id == product.product_id
        }
        product.apply {
            primaryCategoryId = responseProduct?.primary_category_id
            // Unlike most fields, the two product groups fall back to an empty string instead of
            // null.
            mainProductGroup = responseProduct?.c_mpg ?: ""
            rProductGroup = responseProduct?.c_hbRpg ?: ""
            hbClass = responseProduct?.c_hbClass
            gender = responseProduct?.c_genderID
            specialFlags = responseProduct?.c_specialFlags
            privateSaleDiscounted = responseProduct?.c_privateSaleDiscounted
            membersOnly = responseProduct?.c_membersOnly
            isEssential = responseProduct?.c_essential
            personalizationType = responseProduct?.c_personalizationType
            // Size is always reset to empty here, whatever the response holds.
            size = ""
            brand = ProductBrand.fromName(responseProduct?.brand)
            productLine = ProductLine.fromLineId(responseProduct?.c_line)
        }
    }
}

fun ProductSearchSuggestionDraleLorDTO.buildSearchSuggestions(
    filterProducts: List<String>
): ProductSearchSuggestions {
    // The block receives only non-null id, name and parent name; categories for which safeLet
    // yields nothing are dropped by mapNotNull.
    val categories = category_suggestions?.categories?.mapNotNull { category ->
        safeLet(
            category.id,
            category.name,
            category.parent_category_name
        ) { categoryId, categoryName, categoryParentName ->
            createCategory(categoryId, categoryName, categoryParentName)
        }
    } ?: emptyList()
    
    // Products whose id contains any of the filtered ids are left out
    val products = product_suggestions?.products
        ?.filter { candidate ->
            val candidateId = candidate.product_id
            // Example: with filterProducts ["123"], ids "123_RED" and "A1234" are both dropped,
            // since contains matches anywhere in the id. An empty filter list drops only null ids.
            candidateId != null && filterProducts.none { excluded ->
                candidateId.contains(excluded)
            }
        }
        ?.mapNotNull { product ->
            safeLet(product.product_id, product.product_name) { productId, name ->
                createProduct(product, productId, name)
            }
        } ?: emptyList()
    
    // A missing suggestion section becomes an empty list rather than null.
    return ProductSearchSuggestions(categories, products)
}

private fun createCategory(id: String, name: String, parentName: String): ProductSearchSuggestions.Category {
    return ProductSearchSuggestions.Category(id, name, parentName)
}

private fun createProduct(
    product: ProductSearchSuggestionResponseProduct,
    id: String,
    name: String
): ProductSearchSuggestions.Product {

    // Example: variant id "AB12_03" gives product id "AB12"; an id without an underscore is used
    // whole.
    val uniqueProductId = id.split("_")[0]
    val price = product.price
    val currency = product.currency
    val primaryCategoryId = product.primaryCategoryId
    val mainProductGroup = product.mainProductGroup
    val rProductGroup = product.rProductGroup
    val hbClass = product.hbClass
    val gender = product.gender
    // Gender may be sent as a numeric id or as a plain value
    val genderValue = if (gender != null) {
        // A numeric text is first looked up as a key. If fromKey returns null, or the text is not
        // a number, the raw text goes to fromTitle instead.
        gender.toIntOrNull()?.let {
            val idGender = Gender.fromKey(it)
            if (idGender != null) {
                idGender
            } else {
                Gender.fromTitle(product.gender)
            }
        } ?: run {
            Gender.fromTitle(product.gender)
        }
    } else {
        // A null gender is still passed to fromTitle.
        Gender.fromTitle(product.gender)
    }
    
    // Copied into a list; a null value stays null.
    val specialFlags = product.specialFlags?.toList()
    val privateSaleDiscounted = product.privateSaleDiscounted
    val membersOnly = product.membersOnly
    val essential = product.isEssential
    val personalizationType = product.personalizationType
    val size = product.size
    val brand = product.brand
    val productLine = product.productLine
    
    // variantId keeps the full id, while productId holds only the part before the first
    // underscore.
    return ProductSearchSuggestions.Product(
        variantId = id,
        productId = uniqueProductId,
        name = name,
        price = price,
        currency = currency,
        primaryCategoryId = primaryCategoryId,
        mainProductGroup = mainProductGroup,
        rProductGroup = rProductGroup,
        hbClass = hbClass,
        gender = genderValue,
        specialFlags = specialFlags,
        privateSaleDiscounted = privateSaleDiscounted,
        membersOnly = membersOnly,
        isEssential = essential,
        personalizationType = personalizationType,
        size = size,
        brand = brand,
        productLine = productLine
    )
}
