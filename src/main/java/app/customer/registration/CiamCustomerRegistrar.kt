/*
 * Registers a customer through the CIAM path of CustomerRepository. Before registering, it stores
 * on the customer a salutation translated for the mandator's locale. As a CustomerAddressLoader,
 * it hands callers LiveData of the registration result. Without a token it never calls the
 * repository and returns an immediate error resource.
 */
package app.customer.registration

import androidx.lifecycle.LiveData
import app.checkout2.RegistrationResult
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.customer.Salutation
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground

class CiamCustomerRegistrar(
        private val customerRepository: CustomerRepository,
        private val mandator: Mandator,
        private val translateSalutationUseCase: SalutationFormatter,
) : CustomerAddressLoader {

    /**
     * Registers the customer via CIAM after translating the salutation for the mandator's language.
     */
    override fun loadCustomerAddress(
            customer: Customer,
            address: CustomerAddress?,
            isDefault: Boolean,
            password: String,
            token: String?,
            registrationSourceId: String,
    ): LiveData<DataResource<RegistrationResult>> {
        // This mutates the passed customer. translatedSalutation is overwritten with null when
        // salutation is null, or when fromName or the formatter yields null, so any earlier value
        // is lost.
        customer.translatedSalutation = customer.salutation
                ?.let { Salutation.fromName(it) }
                ?.let {
                    translateSalutationUseCase.formatSalutation(
                            it,
                            mandator
                    )
                }

        // run makes the non-null token the receiver, which is passed on to the repository as this.
        return token?.run {
            customerRepository.registerCiamCustomer(
                    customer,
                    address,
                    isDefault,
                    password,
                    this,
                    registrationSourceId
            ).loadInBackground()
        } ?: just(
                DataResource.error()
        )
    }
}
