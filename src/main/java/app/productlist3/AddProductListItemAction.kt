/*
 * Adds one product to a customer's product list on the server, then fetches shop data for the same
 * SKU and links it into the returned item, handing back the add response.
 */
package app.productlist3

import com.brisadex.repositories.network.dralelor.dto.ProductListItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.linkProductToItem
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.productlist.ProductList
import de.renrifen.mad.core.network.ApiResponse

class AddProductListItemAction(
    private val productListRepository: ProductListRepository,
    private val itemSku: String,
    tag: String,
    key: String
) : ProductListAction(tag, key) {

    override suspend fun execute(customer: Customer, list: ProductList): ApiResponse<*> {
        val productListItemResponse = productListRepository.draleLorApi
            .addItemToProductList(
                customer.authToken,
                customer.customerId,
                list.productListId,
                ProductListItemDraleLorDTO(product_id = itemSku)
            )
        // This runs even when the add request failed; its result can only enrich the item body and
        // never changes which response is returned.
        val productShopResponse = productListRepository.fetchProductShopList(listOf(itemSku))

        val productShopListDto = productShopResponse.body
        // Linking needs both bodies, so if either is null the add response is returned unlinked.
        if (productShopListDto != null) {
            val itemDto = productListItemResponse.body
            if (itemDto != null) {
                itemDto.linkProductToItem(productShopListDto)
            }
        }
        return productListItemResponse
    }
}
