/*
 * Sends a billing address for the basket and stores the basket the server returns in the
 * repository. Before sending, it sets a flag on the address that records whether the address
 * matches one already saved on the customer's profile.
 */
package checkout

import app.checkout2.matchesBasketAddress
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer

internal class AddressUpdate(private val repository: BasketRepositoryImpl, isTransforming: Boolean, private val address: BasketAddress) : BaseCheckout.BasketOperation(isTransforming) {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // Only registered customers are checked. Guests, or customers with a null address list,
        // give false. The result is true when any saved address satisfies matchesBasketAddress
        // against the given one.
        val existingAddress = when (customer.authType == AuthType.REGISTERED) {
            true -> customer.addresses?.firstOrNull { it.matchesBasketAddress(address) } != null
            else -> false
        }
        // This mutates the caller's address object before it is sent, so the flag goes out in the
        // request body.
        address.isChangedAddress = existingAddress
        val result = repository.customerApi().updateBillingAddress(customer.authToken, basket.basketId, address)
        // The repository's basket is refreshed from the reply, but the raw response, not the
        // parsed basket, goes back to the caller.
        repository.setBasketFromResponse(result.body as BasketDraleLorDTO?)
        return result
    }
}
