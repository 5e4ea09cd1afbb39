package app.customer.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.LiveDataHolder
import app.registration.provider.RegistrationProvider
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress

class RegistrationRouter(
    private val registrationProviderUseCase: LiveDataHolder,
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
        // Each emission of the provider LiveData starts a new registration call, and switchMap
        // drops the previous result source.
        return registrationProviderUseCase.getLiveData().switchMap { registrationProvider ->
            when (registrationProvider) {
                // Both CIAM variants use the same registrar. Only this path uses token and
                // registrationSourceId.
                RegistrationProvider.CIAM,
                RegistrationProvider.CIAM_TEST -> ciamRegistrar.loadCustomerAddress(
                    customer,
                    address,
                    isDefault,
                    password,
                    token,
                    registrationSourceId
                )
                // Only this path uses loginAfterwards. The branches return different LiveData
                // types, hence LiveData<*>.
                RegistrationProvider.SFCC -> sfccRegistrar.loadCustomerAddressBasic(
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
