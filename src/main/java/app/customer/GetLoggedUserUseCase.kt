package app.customer

import com.brisadex.repositories.repository.customer.Customer

/**
 * The logged-in customer, or null without one (CustomerAdapter reads it from the customer repository).
 */
abstract class GetLoggedUserUseCase {

    abstract fun getCustomer(): Customer?

    fun execute(): Customer? = getCustomer()

    operator fun invoke(): Customer? = getCustomer()
}
