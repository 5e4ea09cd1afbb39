package actions

import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant

/**
 * What a list's product rows hand on to the screen: openProduct(productId, productBrand, itemListId,
 * itemListIndex, defaultItemListId) opens the product page; selectSize(product, variant,
 * onAddToBasket, onDismiss, onLogin, itemListId, itemListIndex, trackingItemListId, variantOptionTracking)
 * shows the size picker, whose chosen size goes to onAddToBasket (SizeDialogController's two callbacks).
 */
class ProductActions(
    val openProduct: (String, String?, String?, Int?, String) -> Unit,
    val selectSize: (Product, ProductVariant, (String) -> Unit, () -> Unit, (() -> Unit)?, String?, Int?, String, String) -> Unit,
)
