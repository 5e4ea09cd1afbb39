/*
 * Holds the shared adapter and the address data for the address screen. createAddresses queries
 * the customer repository and maps each emitted DataResource into item view models, keeping its
 * status. Because it is wrapped in resettable, calling reset() lets the factory build a fresh
 * LiveData, which is how the screen reloads.
 */
package app.account.address

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account.address.AddressAdapter.AddressItemViewModel
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.customer.CustomerAddress
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.map

class AddressListViewModel(application: Application) : BaseViewModel(application) {

    val addressAdapter = AddressAdapter()
    val addresses = resettable { createAddresses() }

    private fun createAddresses(): LiveData<DataResource<List<AddressItemViewModel>?>> {
        return RepositoryLocator.customerRepository.getCustomerAddresses()
            .map { mapAddressesResource(it) }
    }

    private fun mapAddressesResource(addressesResource: DataResource<List<CustomerAddress>>): DataResource<List<AddressItemViewModel>?> {
        // Only the data is converted; the status of the resource comes from the repository
        // resource.
        return addressesResource.map {
            mapToViewModels(it)
        }
    }

    /**
     * A null list stays null here; the fragment turns it into an empty list.
     */
    private fun mapToViewModels(list: List<CustomerAddress>?): List<AddressItemViewModel>? {
        return list?.map { AddressItemViewModel(it) }
    }
}
