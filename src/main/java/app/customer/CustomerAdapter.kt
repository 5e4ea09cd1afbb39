/*
 * Answers the customer lookup by returning whatever customer the injected repository currently
 * holds, which may be null.
 */
package app.customer

import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository

class CustomerAdapter(private val customerRepository: CustomerRepository) : GetLoggedUserUseCase() {

    override fun getCustomer(): Customer? {
        return customerRepository.customer
    }
}
