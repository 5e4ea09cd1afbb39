package app.productlist3

import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.productlist.ProductList
import de.renrifen.mad.core.network.ApiResponse

/**
 * One change of a customer's product list (add or remove an item), run against the list as it was
 * last loaded; tag names the action, key the item it concerns.
 */
abstract class ProductListAction(val tag: String, val key: String) {
    /** Sends the change; null when there was nothing to send. */
    abstract suspend fun execute(customer: Customer, list: ProductList): ApiResponse<*>?
}
