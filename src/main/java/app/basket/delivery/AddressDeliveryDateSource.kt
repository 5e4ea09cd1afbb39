/*
 * Turns the customer's address list into a stream of estimated delivery dates. Each address
 * resource from the repository goes through switchMap, so the LiveData for the latest addresses
 * replaces the previous one. Loading and error become one-value LiveData. On success, the injected
 * mapper picks one address, and the date use case is asked for a date at that address's zip code.
 */
package app.basket.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.CustomerRepository
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Factory.error
import de.renrifen.mad.core.resources.DataResource.Factory.loading
import de.renrifen.mad.core.resources.asLiveData

class AddressDeliveryDateSource constructor(
  private val customerRepository: CustomerRepository,
  private val getEDDInfoUseCase: EstimatedDeliveryDateUseCase,
  private val getCustomerAddressUseCase: CustomerAddressMapper
) {

  fun getDeliveryDateForAddress(): LiveData<DataResource<EstimatedDeliveryDatePrediction?>> {
    return customerRepository.getCustomerAddresses().switchMap {
      toAddressDeliveryDateLiveData(it)
    }
  }

  private fun toAddressDeliveryDateLiveData(addressesResource: DataResource<List<CustomerAddress>>): LiveData<DataResource<EstimatedDeliveryDatePrediction?>> {
    return addressesResource.run {
      when (status) {
        DataResource.Status.LOADING -> loading<EstimatedDeliveryDatePrediction?>().asLiveData()
        // If the mapper finds no address (null or empty list), postalCode is null. The request
        // then goes out without a zip but still marked as a preferred address.
        DataResource.Status.SUCCESS -> getEDDInfoUseCase.loadEstimatedDeliveryDate(
          postalCode = getCustomerAddressUseCase.mapAddress(data)?.zipCode,
          isPreferredAddress = true
        )
        // The address error is not forwarded: the resulting error resource carries null instead of
        // the original error.
        DataResource.Status.ERROR -> error<EstimatedDeliveryDatePrediction?>(null).asLiveData()
        else -> getEDDInfoUseCase.loadEstimatedDeliveryDate()
      }
    }
  }
}
