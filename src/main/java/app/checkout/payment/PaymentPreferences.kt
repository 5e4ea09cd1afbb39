package app.checkout.payment

import com.brisadex.repositories.repository.customer.CustomerRepository

/**
 * Whether the payment step remembers the chosen method (SettingsRepository's preferred user payment
 * method): only for a logged-in customer, the only one the step preselects it for again.
 */
class PaymentPreferences(private val customerRepository: CustomerRepository) {
    val isEnabled: Boolean
        get() = customerRepository.isLoggedIn
}
