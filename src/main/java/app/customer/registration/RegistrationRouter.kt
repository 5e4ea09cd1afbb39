/*
 * Chooses between CIAM and SFCC registration from the current value of a provider LiveData. Each
 * time that LiveData emits, switchMap starts a fresh registration through the matching loader, and
 * the returned LiveData then follows that loader's result. A later emission re-runs registration
 * with the same arguments.
 */
package app.customer.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.LiveDataHolder
import app.login.AuthorityProvider
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress

class RegistrationRouter(
    private val registrationProviderUseCase: LiveDataHolder<*>,
    private val ciamRegistrar: CustomerAddressLoader,
    private val sfccRegistrar: BasicCustomerAddressLoader,
) : ExtendedCustomerAddressLoader {

    override fun loadCustomerAddressDetailed(
        customer: Customer,
        address: CustomerAddress?,
        isDefault: Boolean,
        password: String,
        loginAfterwards: Boolean,
        token: String?,
        registrationSourceId: String,
    ): LiveData<*> {
        // The holder's LiveData is cast to LiveData<Any?> so switchMap accepts any provider value
        // and joins both branches as Any?.
        return (registrationProviderUseCase.liveData as LiveData<Any?>).switchMap<Any?, Any?> { registrationProvider ->
            when (registrationProvider) {
                // Both CIAM and CIAM_TEST go to the CIAM registrar with the token. Any other
                // value, null included, goes to sfccRegistrar, which gets loginAfterwards but no
                // token and no registrationSourceId.
                AuthorityProvider.CIAM,
                AuthorityProvider.CIAM_TEST -> ciamRegistrar.loadCustomerAddress(
                    customer,
                    address,
                    isDefault,
                    password,
                    token,
                    registrationSourceId
                )
                else -> sfccRegistrar.loadCustomerAddressBasic(
                    customer,
                    address,
                    isDefault,
                    password,
                    loginAfterwards
                )
            }
        }
    }
}
