/*
 * Provides extension lookups over products, their variants and those variants' sizes, each
 * returning the first match in list order or null. findProductById accepts a product id, a variant
 * id, a size id or a size value, and relies on findVariantInProduct, which in turn relies on
 * findSizeInVariant. allIdsStartWith checks that every id carries a prefix.
 */
package app.product.dao

import app.util5.isNotPrefixed
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize

/**
 * Matches on sizeId only, taking the first hit in variant order; unlike findSizeInVariant, it
 * ignores size.value.
 */
fun Product.findSizeInProduct(
    sizeId: String?
) = variants.firstNotNullOfOrNull { productVariant ->
    productVariant.sizes.find { it.sizeId == sizeId }
}

/**
 * For the argument "M", a product is returned if its productId is "M", or if any variant has
 * variantId "M" or holds a size whose sizeId or size value is "M".
 */
fun List<Product>.findProductById(
    productIdOrSkuOrSize: String?
) = find { product ->
    product.productId == productIdOrSkuOrSize ||
        product.findVariantInProduct(
            sku = productIdOrSkuOrSize
        ) != null
}

fun List<String>.allIdsStartWith(productIdPrefix: String): Boolean {
    // an empty list of IDs passes the check
    if (isEmpty()) return true
    // any id failing the prefix check makes the whole check fail
    for (id in this) {
        if (id.isNotPrefixed(productIdPrefix)) return false
    }
    return true
}

fun Product.findVariantInProduct(
    sku: String?
): ProductVariant? {
    val variants = this.variants

    var variant: ProductVariant? = null

    for (i in variants.indices) {
        val item = variants[i]

        // A variant matches on its own id or on any of its sizes, and the loop stops at the first
        // match.
        if (item.variantId == sku ||
            item.findSizeInVariant(
                sizeId = sku
            ) != null
        ) {
            variant = item
            break
        }
    }

    return variant
}

fun ProductVariant.findSizeInVariant(
    sizeId: String?
): ProductVariantSize? {
    val sizes = this.sizes
    var sizeDetail: ProductVariantSize? = null

    for (j in sizes.indices) {
        val item = sizes[j]

        // Because == compares nullables, a null argument matches only a size whose sizeId or size
        // value is null.
        if (item.sizeId == sizeId || item.size.value == sizeId) {
            sizeDetail = item
            break
        }
    }

    return sizeDetail
}
