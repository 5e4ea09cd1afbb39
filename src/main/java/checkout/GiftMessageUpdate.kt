/*
 * Sends a gift message, serialized for the given language, to the basket and returns the response.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.repository.customer.Customer

internal class GiftMessageUpdate(private val repository: BasketRepositoryImpl, private val message: GiftMessage, private val language: String) : BaseCheckout.BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // The boolean argument is always true here, and the repository's basket is not refreshed.
        return repository.draleLorApi().updateBasketGiftMessage(customer.authToken, true, basket.basketId, message.toRequestJson(language))
    }
}
