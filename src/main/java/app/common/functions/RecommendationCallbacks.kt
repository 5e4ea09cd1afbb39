package app.common.functions

import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant

/** A recommended product was tapped: the product, its id, the tapped variant and its row position. */
typealias CombineFunction = (Product, String?, ProductVariant?, Int) -> Unit

/** A variant was picked on a recommended product: its variant id, a colour id (or null) and the row position. */
typealias ComposableLambda = (String, String?, Int) -> Unit
