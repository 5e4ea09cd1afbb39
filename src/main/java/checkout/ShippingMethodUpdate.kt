/*
 * Sets the shipping method on the basket's first shipment, stores the returned basket in the
 * repository, and returns the raw response.
 */
package checkout

import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer

internal class ShippingMethodUpdate(
    private val repository: BasketRepositoryImpl,
    private val shippingMethodId: String
) : BaseCheckout.BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // Builds a request body of the form {"shipping_method": {"id": shippingMethodId}}.
        val shippingMethodJson = JsonObject()
        val shippingObject = JsonObject().apply { addProperty("id", shippingMethodId) }
        shippingMethodJson.add("shipping_method", shippingObject)
        // Falls back to the default shipment id when the basket has no shipment yet
        val shipmentId = basket.shipments.firstOrNull()?.shipmentId ?: "me"
        // Only the first shipment is updated, so a basket with several shipments keeps the other
        // shipments' methods.
        val result = repository.draleLorApi().updateShipment(customer.authToken, basket.basketId, shipmentId, shippingMethodJson)
        // The repository's basket is refreshed from the reply before the response goes back to the
        // caller.
        repository.setBasketFromResponse(result.body as BasketDraleLorDTO?)
        return result
    }
}
