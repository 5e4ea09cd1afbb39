/*
 * Updates the basket's customer details through the API and returns the response. Unlike the
 * address and coupon operations, it does not store the returned basket in the repository.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer

internal class CustomerUpdate(private val repository: BasketRepositoryImpl, isTransforming: Boolean, private val email: String, private val firstName: String, private val lastName: String) : BaseCheckout.BasketOperation(isTransforming) {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // The name is first and last name joined by one space, so an empty first name gives a
        // leading space. The customer id and salesforceCustomerNumber come from the customer, not
        // from the constructor.
        return repository.draleLorApi().updateBasketCustomer(customer.authToken, basket.basketId, BasketCustomerDraleLorDTO(email, customer.customerId, "$firstName $lastName",customer.salesforceCustomerNumber))
    }
}
