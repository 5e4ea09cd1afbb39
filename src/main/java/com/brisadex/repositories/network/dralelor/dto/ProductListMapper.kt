/*
 * Turns shop-list DTOs into ProductList and ProductListItem models. linkProductsToItems first
 * attaches to each item the product from a separate response whose id equals the item's
 * product_id. toProductList must run after that, because toProductListItem builds each item from
 * the attached product and returns null when none is there. A list missing any required field
 * becomes null, while items that fail conversion are just dropped from it.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.productlist.ProductListItem
import de.renrifen.mad.core.extensions.toDate
import app.product.dao.findSizeInProduct
import app.product.dao.findVariantInProduct
import app.product.flags.ProductFlagMapper
import app.util5.isNotPrefixed
import app.util5.isVariantId

internal fun ProductListDraleLorDTO.linkProductsToItems(
    productListResponse: ProductShopListDraleLorDTO
) {
    // Items without a match get their product set to null, which replaces any earlier value.
    customer_product_list_items.forEach { item ->
        item.product = productListResponse.data?.find { product -> product.id == item.product_id }
    }
}

internal fun ProductListItemDraleLorDTO.linkProductToItem(
    productListResponse: ProductShopListDraleLorDTO
) {
    // Same lookup for a single item; a null data list or no match clears product.
    product = productListResponse.data?.find { product -> product.id == product_id }
}

internal fun ProductListDraleLorDTO.toProductList(customerId: String, productPrefix: String): ProductList? = run { ProductList(
    productListId = id ?: return null,
    customerId = customerId,
    name = name ?: return null,
    isPublic = public ?: return null,
    type = type ?: return null,
    creationDate = creation_date?.toDate(DATE_FORMAT) ?: return null,
    lastModified = last_modified?.toDate(DATE_FORMAT) ?: return null,
).apply {
    // filterNotNull drops failed items, so the result can be shorter than the DTO list.
    productItems = customer_product_list_items.map { productListItemDTO ->
        productListItemDTO.toProductListItem(productListId, productPrefix)
    }.filterNotNull()
} }

/**
 * Date pattern passed to toDate for creation_date and last_modified; it stops at minutes.
 */
private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"

internal fun ProductListItemDraleLorDTO.toProductListItem(productListId: String, productPrefix: String): ProductListItem? = run {
    // The converted model shadows the DTO property; the fields below reach the DTO through
    // this.product.
    val product = product?.toProduct()
    ProductListItem(
        itemId = id ?: return null,
        productListId = productListId,
        productId = product?.productId ?: return null,
        variantId = run {
            // Kept only when isNotPrefixed holds for the raw id, so the variant lookup may receive
            // null.
            val variantProductId = product_id?.takeIf { it.isNotPrefixed(productPrefix) }
            // An id that already names a variant is used as is, otherwise the variant is looked up
            product_id?.let { itemProductId ->
                if (itemProductId.isVariantId(productPrefix)) itemProductId
                else product.findVariantInProduct(variantProductId)?.variantId
            }
        },
        sku = product_id?.takeIf {
            // sku is the raw product_id when isNotPrefixed holds, otherwise null.
            it.isNotPrefixed(productPrefix)
        },
        isPublic = public ?: return null,
        quantity = quantity ?: return null,
        type = type ?: return null,
        image = this.product?.image_groups?.firstOrNull { imageGroup -> imageGroup.view_type == "main" }?.images?.firstOrNull()?.link
            ?: return null,
        name = this.product?.name ?: return null,
        price = this.product?.price,
        currency = this.product?.currency ?: return null,
        orderable = this.product?.inventory?.orderable == true,
        brand = this.product?.brand?.uppercase() ?: "",
        categoryId = this.product?.primary_category_id ?: "",

        mainProductGroup = product.mainProductGroup ?: "",
        rProductGroup = product.rProductGroup ?: "",
        hbClass = product.hbClass ?: "",
        gender = product.gender?.title ?: "",
        productFlags = ProductFlagMapper.toProductFlags(product),
        personalizationType = product.personalizationType ?: "",
        size = product.findSizeInProduct(sizeId = product_id?.takeIf { it.isNotPrefixed(productPrefix) })
            ?.size?.value ?: "",
        productLine = product.productLine,
    )
}
