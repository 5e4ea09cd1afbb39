package carousel

import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant

/**
 * What a recommendation carousel hands on to the screen: openProduct and selectSize as in
 * actions.ProductActions, and addToBasket(product, sizeVariantId, colorVariantId, source, position),
 * which adds the chosen size, and showSnackbar (BasketResultController's callbacks).
 */
class RecommendationActions(
    val openProduct: (String, String?, String?, Int?, String) -> Unit,
    val selectSize: (Product, ProductVariant, (String) -> Unit, () -> Unit, (() -> Unit)?, String?, Int?, String, String) -> Unit,
    val addToBasket: (Product, String, String, String?, Int?) -> Unit,
    val showSnackbar: (() -> Unit)? = null,
)
