/*
 * Switches the basket's order type to home delivery by sending a JSON body with c_ocOrderType set
 * to home through the fragment's draleLor client.
 */
package checkout

import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.Customer

class SetHomeDeliveryAction(
    private val fragment: CheckoutFragment,
) : BasketOperation() {

    /**
     * The input cast requires non-null input, and the raw response is returned unchanged.
     */
    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = setHomeDelivery(customer, basket, input as Basket)

    private suspend fun setHomeDelivery(customer: Customer, basket: Basket, input: Basket): Any? {
        val body = JsonObject()
        body.addProperty("c_ocOrderType", "home")

        return fragment.draleLor.updateBasketWithGleToken(
            authorization = customer.authToken,
            basketId = basket.basketId,
            body = body,
        )
    }
}
