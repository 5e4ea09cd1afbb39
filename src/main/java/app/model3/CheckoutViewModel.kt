/*
 * Backs the checkout order-lookup form. On top of the inherited customer form, it collects a phone
 * number and three optional option fields, fetches the matching order from the order repository
 * and reports purchases to analytics. Instances come from the nested Factory, which pulls the
 * settings, config and order repositories from RepositoryLocator and the salutation formatter from
 * FactoryStrategyHolder. setPhoneRequired(false) is applied once during construction.
 * markSubmitted flags the form as submitted and returns the phone validity to the caller.
 */
package app.model3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics4.PageType
import app.checkout3.OrderRepository
import app.customer.registration.SalutationFormatter
import app.errors.toResourceError
import app.locator2.RepositoryLocator
import app.service.ItemSubmitter
import app.ui.util.HintSpinnerAdapter
import app.validation.CustomerFormViewModel
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import di.koin.FactoryStrategyHolder
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CheckoutViewModel(
    getString: (Int) -> String,
    getColor: (Int) -> Int,
    resourceProvider: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    private val orderRepository: OrderRepository,
    getCIAMTranslatedSalutationUseCase: SalutationFormatter,
) : CustomerFormViewModel(
    getString,
    getColor,
    resourceProvider,
    settingsRepository,
    appConfigurationRepository,
    getCIAMTranslatedSalutationUseCase
), KoinComponent {

    companion object {

        /**
         * The repositories are fetched from the locator once, when the Factory is built, and
         * shared by every view model it creates. The salutation formatter is resolved anew on each
         * create call.
         */
        class Factory(
            private val getString: (Int) -> String,
            private val getColor: (Int) -> Int,
            private val resourceProvider: HintSpinnerAdapter?,
        ) : ViewModelProvider.NewInstanceFactory() {

            private val settingsRepository: SettingsRepository =
                RepositoryLocator.getSettingsRepository()
            private val appConfigurationRepository: SitePreferencesSource =
                RepositoryLocator.getConfigRepository()
            private val orderRepository: OrderRepository =
                RepositoryLocator.getOrderRepository()

            /**
             * Builds a CheckoutViewModel whatever modelClass asks for; the unchecked cast is what
             * lets it return T.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val salutationFormatter = FactoryStrategyHolder.getFactoryStrategy()
                    .resolve(SalutationFormatter::class.java) as? SalutationFormatter
                // checkInstance runs on the resolved formatter before the force-unwrap below. A
                // failed as? cast leaves the value null.
                FactoryStrategyHolder.checkInstance(salutationFormatter, SalutationFormatter::class.java)
                return CheckoutViewModel(
                    getString,
                    getColor,
                    resourceProvider,
                    settingsRepository,
                    appConfigurationRepository,
                    orderRepository,
                    salutationFormatter!!
                )
                        as T
            }
        }
    }

    /**
     * Optional lookup fields. Each starts null and is passed through trimToNull before being sent.
     */
    val firstOption: MutableLiveData<String?> = just(null)
    val secondOption: MutableLiveData<String?> = just(null)
    val thirdOption: MutableLiveData<String?> = just(null)

    init {
        setPhoneRequired(false)
    }

    /**
     * Only a null phone value takes the error branch. An empty or blank string is still trimmed
     * and sent, so " 555 " goes out as "555".
     */
    fun loadOrder(): LiveData<DataResource<Order>> {
        return contactPhone.phoneNumber.value?.let {
            orderRepository.fetchOrder(
                phone = it.trim(),
                first = firstOption.value?.trimToNull(),
                second = secondOption.value?.trimToNull(),
                third = thirdOption.value?.trimToNull()
            )
        } ?: DataResource.toResourceError(ApiError("phoneNumber not set")).asLiveData()
    }

    // Analytics

    private val analytics: ItemSubmitter = get()

    fun trackPurchase(
        pageCategory: PageType,
        currency: String,
        totalSpending: Double,
        transaction: String?,
        paymentType: String,
        items: List<ProductContainer>
    ) {
        // Runs in viewModelScope, so a submission still running when the view model is cleared is
        // cancelled.
        viewModelScope.launch {
            analytics.submit(pageCategory, currency, totalSpending, transaction, paymentType, items)
        }
    }

    // Actions

    fun markSubmitted() = submitted.setValue(true).let {
        // submitted is set before validity is read. A null isValid counts as invalid, so the
        // result is true only when the value is exactly true.
        contactPhone.isValid.value == true
    }

}
