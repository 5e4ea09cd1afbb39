/*
 * Builds product-side app models from product flags and from stored product lines by copying
 * fields across one to one.
 */
package mapping

import app.product.Product2
import app.product.ProductLine2
import app.product.flags.ProductFlags
import com.brisadex.repositories.repository.shop.product.ProductLine

/**
 * Returns null when no flags are given.
 */
fun toProduct(flags: ProductFlags?): Product2? = flags?.let {
    Product2(
        displayName = flags.displayName,
        itemId = flags.itemId,
        productSKUImgUrl = flags.productSKUImgUrl,
        productUPCImgUrl = flags.productUPCImgUrl,
        imageURL = flags.imageURL,
        productId = flags.productId,
        productName = flags.productName
    )
}

/**
 * The return type is inferred as ProductLine2, and only title, trackingId and lineId are carried
 * over.
 */
fun toProductLine(line: ProductLine) = ProductLine2(
    title = line.title,
    trackingId = line.trackingId,
    lineId = line.lineId
)
