/*
 * Backs the shipping-address edit form by extending AddressFormModel with customer and basket
 * repositories. Field state, error messages and validation flags come from the base class.
 * validateFields reads those flags, and submitAddress sends the form to the basket only when they
 * pass, converting it through toCustomerAddress and toBasketAddress. Setting selectedAddressId
 * drives addressLiveData, while basketAddressLiveData reduces a basket validation to the first
 * shipment's shipping address. The nested Factory builds the model from repositories held in
 * RepositoryLocator.
 */
package address.form

import com.brisadex.brisadex.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.checkout2.toBasketAddress
import app.customer.registration.SalutationFormatter
import app.errors.toResourceError
import com.brisadex.repositories.network.dralelor.dto.Basket
import app.locator2.RepositoryLocator
import app.ui.util.HintSpinnerAdapter
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import di.koin.FactoryStrategyHolder

class ShippingAddressViewModel(
    getString: (Int) -> String,
    getColor: (Int) -> Int,
    spinnerAdapter: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    getStringWithArgument: ((Int, Any) -> String),
    private val customerRepository: CustomerRepository,
    private val basketRepository: BasketRepository,
    getCIAMTranslatedSalutationUseCase: SalutationFormatter
) : AddressFormModel(
    getString,
    getColor,
    spinnerAdapter,
    settingsRepository,
    appConfigurationRepository,
    getStringWithArgument,
    getCIAMTranslatedSalutationUseCase
) {
    private val title: String = getStringResource(R.string.edit_shipping_address)

    val emptyMessage = getFormattedString(R.string.edit_shipping_no_payment_subtitle)
    val loadingMessage = getFormattedString(R.string.edit_shipping_loading)
    val noAddressMessage = getFormattedString(R.string.choose_payment_no_payment_message)

    /**
     * Read once when the model is built; the private setter means only this class can replace it.
     */
    var customerAddresses = customerRepository.getCustomerAddresses()
        private set
    var selectedAddresses: List<CustomerAddress> = emptyList()

    val selectedAddressId = MutableLiveData<Int>()

    /**
     * Each id posted to selectedAddressId switches addressLiveData to a new lookup from
     * customerRepository for that id.
     */
    val addressLiveData = selectedAddressId.switchMap {
        customerRepository.getAddress(it!!)
    }

    /**
     * Keeps the status of validateBasket but only the first shipment's shipping address. A
     * successful basket with no shipments yields success with a null address, and an error keeps
     * whatever address the failed result still carried.
     */
    val basketAddressLiveData = resettable {
        basketRepository.validateBasket().switchMap { basketData ->
            val basketAddress = when (basketData.status) {
                DataResource.Status.SUCCESS -> DataResource.success(basketData.data?.shipments?.firstOrNull()?.shippingAddress)
                DataResource.Status.LOADING -> DataResource.loading()
                else -> DataResource.error(basketData.error, basketData.data?.shipments?.firstOrNull()?.shippingAddress)
            }
            basketAddress.asLiveData()
        }
    }

    /**
     * Both branches return a LiveData, so callers observe one type. When validation fails, the
     * repository is not called and the error is built locally.
     */
    fun submitAddress(): LiveData<DataResource<Basket>> {
        return if (validateFields()) {
            basketRepository.updateBasketShipmentAddress(toCustomerAddress().toBasketAddress())
        } else {
            DataResource.toResourceError<Basket>(ApiError("validation error")).asLiveData()
        }
    }

    /**
     * A field counts as valid only when its isValid value is exactly true, so a null value fails
     * the check. The US branch checks state and phone instead of street and street number.
     */
    fun validateFields(): Boolean {
        refreshTrigger.value = true
        pendingErrors.value = emptyList<String>()
        return if (isUsMandator) {
            salutationSelection.isValid.value == true &&
                    firstName.isValid.value == true &&
                    lastName.isValid.value == true &&
                    zipCode.isValid.value == true &&
                    city.isValid.value == true &&
                    stateValid.value == true &&
                    phone.isValid.value == true
        } else {
            salutationSelection.isValid.value == true &&
                    firstName.isValid.value == true &&
                    lastName.isValid.value == true &&
                    street.isValid.value == true &&
                    streetNumber.isValid.value == true &&
                    zipCode.isValid.value == true &&
                    city.isValid.value == true
        }
    }

    companion object {
        /**
         * Takes its repositories from RepositoryLocator once, when the factory itself is created,
         * and reuses them for every model it makes.
         */
        class Factory(
            private val getString: (Int) -> String,
            private val getColor: (Int) -> Int,
            private val resources: HintSpinnerAdapter?,
            private val getStringWithArgument: ((Int, Any) -> String)
        ) : ViewModelProvider.NewInstanceFactory() {

            private val settingsRepository = RepositoryLocator.settingsRepository
            private val appConfigurationRepository = RepositoryLocator.configRepository
            private val customerRepository = RepositoryLocator.customerRepository
            private val basketRepository = RepositoryLocator.basketRepository

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored and the result is always a ShippingAddressViewModel cast
                // to T, so callers must ask for that class. The salutation formatter must be
                // registered in FactoryStrategyHolder, because a null fails the !! check.
                return ShippingAddressViewModel(
                    getString,
                    getColor,
                    resources,
                    settingsRepository,
                    appConfigurationRepository,
                    getStringWithArgument,
                    customerRepository,
                    basketRepository,
                    FactoryStrategyHolder.get<SalutationFormatter>()!!
                ) as T
            }
        }
    }
}
