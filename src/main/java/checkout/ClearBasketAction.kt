/*
 * Fetches the basket by id for the customer, behind an authorization check that lets guests
 * through only when a basket input is given.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer

class ClearBasketAction(
    private val fragment: CheckoutFragment,
    allowGuest: Boolean,
) : BasketOperation(allowGuest) {

    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = clearBasket(customer, basket, input ?: basket)

    private suspend fun clearBasket(customer: Customer, basket: Basket, input: Basket): Any? = fragment.draleLor.getBasket(
        authorization = customer.authToken,
        basketId = basket.basketId,
    )

    override fun isAuthorized(customer: Customer, input: Any?): Boolean = canUseBasket(customer, input as Basket?)

    /**
     * Example: a guest with null input is refused, while a guest with a basket, or any non-guest,
     * passes.
     */
    private fun canUseBasket(customer: Customer, input: Basket?): Boolean = customer.authType != AuthType.GUEST || input != null
}
