/*
 * Removes a product by sku and, when that leaves a gift wrapping as the lone basket item, removes
 * that too in a second request.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse

class RemoveProductAction(
    private val fragment: CheckoutFragment,
    private val sku: String,
) : BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = removeProduct(customer, basket, input as Basket)

    private suspend fun removeProduct(customer: Customer, basket: Basket, input: Basket): Any? {
        val product = basket.productItems.firstOrNull { it.sku == sku }
        // An sku not found in the basket is sent as the item id itself.
        val itemId = product?.itemId ?: sku

        val response = fragment.draleLor.removeBasketItem(
            authorization = customer.authToken,
            basketId = basket.basketId,
            itemId = itemId,
        ) as ApiResponse<*>

        // A missing body or item list ends the work with the first response.
        val items = (response.body as BasketDraleLorDTO?)?.product_items ?: return response
        val hasGiftWrap = items.any { it.c_giftwrapping == true }
        if (!hasGiftWrap) {
            return response
        }

        // A gift wrapping left as the only item is removed as well.
        val currentItems = (response.body as BasketDraleLorDTO?)?.product_items
        val giftWrapItemId = items.firstOrNull { it.c_giftwrapping == true }?.item_id
        // Example: [gift wrap G] after removal has size 1, so G is deleted; [P, G] has size 2 and
        // G stays.
        return if (currentItems?.size == 1 && giftWrapItemId != null) {
            // The second call's result is returned when it is non-null, otherwise the first
            // response.
            fragment.draleLor.removeBasketItem(
                authorization = customer.authToken,
                basketId = basket.basketId,
                itemId = giftWrapItemId,
            ) ?: response
        } else {
            response
        }
    }
}
