/*
 * Adds one product line to the basket. When the server's reply carries a gift-wrap failure flash
 * message, it removes a gift-wrapped item. When a basket arrives, onBasketReceived copies a
 * product source onto the returned item whose SKU matches.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.gson.gsonInstance

internal class ProductItemAdd(
    private val repository: BasketRepositoryImpl,
    private val productId: String,
    private val quantity: Int,
    private val trackingInfo: TrackingInfo?,
    private val productSource: String?
) : BaseCheckout.BasketOperation() {

    /**
     * Prefers the source already on the local item with the same SKU and falls back to the
     * constructor value. Nothing changes when the network basket has no matching item.
     */
    override fun onBasketReceived(networkBasket: Basket, basket: Basket?) {
        super.onBasketReceived(networkBasket, basket)
        val productItemAdded = networkBasket.productItems.firstOrNull { it.sku == productId }
        val localItem = basket?.productItems?.firstOrNull { it.sku == productId }
        productItemAdded?.productSource = localItem?.productSource ?: productSource
    }

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        val productDraleLorDTO = ProductItemDraleLorDTO().also {
            it.product_id = productId
            it.quantity = quantity
            // Tracking info, when present, is sent as a JSON string, not as a nested object.
            it.c_tracking = trackingInfo?.let { info -> gsonInstance.toJson(info) }
        }
        val result = repository.draleLorApi().addItemsToBasket(customer.authToken, basket.basketId, listOf(productDraleLorDTO))

        // Without a parsed body, or without a flash entry whose path is "giftwrap.failure", the
        // add result is returned unchanged.
        val basketDraleLorDTO = result.body as BasketDraleLorDTO?
        basketDraleLorDTO?._flash?.firstOrNull { it.path == "giftwrap.failure" } ?: return result

        // Gift wrapping failed: remove the gift-wrapped item from the basket
        repository.setBasketUpdating(true)

        // The item to remove is found in the basket passed in, not in the server's reply, and only
        // the first gift-wrapped item is removed. If none exists, the add result is returned after
        // setBasketUpdating(true) has already been called.
        val giftWrappedProduct = basket.productItems.firstOrNull { it.giftWrapping } ?: return result
        val deleteResult = repository.draleLorApi().removeBasketItem(customer.authToken, basket.basketId, giftWrappedProduct.itemId)
        // Falls back to the add result when the remove call returns null.
        return deleteResult ?: result
    }
}
