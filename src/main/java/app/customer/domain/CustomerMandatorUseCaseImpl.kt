/*
 * Implements CustomerMandatorUseCase, keeping the customer repository, the configured Mandator and
 * a CustomerMandatorCheck given at construction.
 */
package app.customer.domain

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.CustomerRepository

class CustomerMandatorUseCaseImpl(
    private val customerRepository: CustomerRepository,
    private val mandator: Mandator,
    private val customerMandatorCheck: CustomerMandatorCheck,
) : CustomerMandatorUseCase
