/*
 * Removes an entry from the basket by sending the stored itemId as the payment instrument id to
 * the fragment's draleLor client, and returns the raw response.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.Customer

class DeleteBasketItemAction(
    private val fragment: CheckoutFragment,
    private val itemId: String,
) : BasketOperation() {

    /**
     * The cast needs a non-null input.
     */
    override suspend fun execute(customer: Customer, basket: Basket, input: Basket?): Any? = deleteItem(customer, basket, input as Basket)

    private suspend fun deleteItem(customer: Customer, basket: Basket, input: Basket): Any? = fragment.draleLor.removeBasketPaymentInstrument(
        authorization = customer.authToken,
        basketId = basket.basketId,
        paymentInstrumentID = itemId,
    )
}
