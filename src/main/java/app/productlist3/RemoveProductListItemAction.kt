/*
 * Removes one product from a customer's product list on the server, matching the SKU against each
 * item's sku, variantId or productId.
 */
package app.productlist3

import app.errors.toApiError
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.productlist.ProductList
import de.renrifen.mad.core.network.ApiResponse

class RemoveProductListItemAction(
    private val productListRepository: ProductListRepository,
    private val itemSku: String,
    tag: String,
    key: String
) : ProductListAction(tag, key) {

    override suspend fun execute(customer: Customer, list: ProductList): ApiResponse<*>? {
        val itemId = list.productItems.firstOrNull {
            it.sku == itemSku || it.variantId == itemSku || it.productId == itemSku
        }?.itemId ?: return null
        val apiResponse = productListRepository.draleLorApi
            .deleteProductListItem(
                customer.authToken,
                customer.customerId,
                list.productListId,
                itemId
            )

        // When the server reports the item as already missing, a null-valued response replaces the
        // failure, so the removal counts as done.
        if (!apiResponse.isSuccessful && apiResponse.toApiError()?.type == "ProductListItemNotFoundException") {
            return ApiResponse.Factory.fromValue(null)
        }
        return apiResponse
    }
}
