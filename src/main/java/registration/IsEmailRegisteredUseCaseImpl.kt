package registration

import com.brisadex.repositories.repository.customer.CustomerRepository

/**
 * The registration form's e-mail check: the registration status repository asks the provider the
 * market registers with.
 */
class IsEmailRegisteredUseCaseImpl(
    customerRepository: CustomerRepository,
    registrationStatusRepository: RegistrationStatusRepository,
) : IsEmailRegisteredUseCase by registrationStatusRepository
