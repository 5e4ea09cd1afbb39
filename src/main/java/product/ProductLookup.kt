package product

import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant

/**
 * The product with the id [id], or the one with a variant of that id; null without a match.
 */
fun findProductById(products: List<Product>, id: String?): Product? =
    products.firstOrNull { it.productId == id } ?: products.firstOrNull { product -> product.variants.any { it.variantId == id } }

/**
 * The variant of [product] with the id [variantId]; null without a match.
 */
fun findVariantInProduct(product: Product, variantId: String?): ProductVariant? =
    product.variants.firstOrNull { it.variantId == variantId }
