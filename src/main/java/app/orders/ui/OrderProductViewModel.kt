package app.orders.ui

import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * One product of a parcel in the order history: the ordered item, the shop's product for it when it
 * could be loaded, whether the parcel is a returned one, and what opening and re-ordering it do.
 */
class OrderProductViewModel(
    id: String,
    val productItem: BasketProductItem,
    val product: Product?,
    val isReturned: Boolean,
    val onProductClick: ((BasketProductItem, Product?, String?) -> Unit)?,
    val onReOrderClick: ((BasketProductItem, Product?, Boolean, (() -> Unit)?) -> Unit)?,
) : RecyclerViewViewModel(id, 0)
