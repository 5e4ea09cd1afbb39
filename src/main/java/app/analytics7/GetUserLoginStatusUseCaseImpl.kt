/*
 * Implements the login status use case with a logger and customer repository; its body is empty.
 */
package app.analytics7

import com.brisadex.repositories.repository.customer.CustomerRepository
import logging.Logger2

internal class GetUserLoginStatusUseCaseImpl(
    private val logger: Logger2,
    private val customerRepository: CustomerRepository
) : GetUserLoginStatusUseCase {

}
