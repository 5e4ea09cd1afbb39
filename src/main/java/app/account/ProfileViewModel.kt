/*
 * ProfileViewModel reuses the customer form state of CustomerFormViewModel and adds a way to turn
 * that state into a PatchCustomer holding only salutation and gender. Its nested factory builds
 * the view model from three sources: the caller's string and color lookups plus an optional
 * spinner adapter, the settings and config repositories from RepositoryLocator, and the salutation
 * formatter from FactoryStrategyHolder.
 */
package app.account

import app.customer.registration.SalutationFormatter
import app.ui.util.HintSpinnerAdapter
import app.locator2.RepositoryLocator
import app.validation.CustomerFormViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.PatchCustomer
import com.brisadex.repositories.repository.settings.SettingsRepository
import di.koin.FactoryStrategyHolder

class ProfileViewModel(
    getString: (id: Int) -> String,
    getColor: (id: Int) -> Int,
    hintSpinnerAdapter: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    getCIAMTranslatedSalutationUseCase: SalutationFormatter,
) : CustomerFormViewModel(
    getString,
    getColor,
    hintSpinnerAdapter,
    settingsRepository,
    appConfigurationRepository,
    getCIAMTranslatedSalutationUseCase
) {
    /**
     * A missing salutation is sent as the literal "None", never as null, while gender is passed
     * through as is. toCustomer() is called once per field.
     */
    fun buildPatchCustomer(): PatchCustomer = PatchCustomer(
        salutation = toCustomer().salutation ?: "None",
        gender = toCustomer().gender
    )

    companion object {

        // create ignores modelClass and always builds a ProfileViewModel.
        class ProfileViewModelFactory(
            private val stringProvider: (id: Int) -> String,
            private val colorProvider: (id: Int) -> Int,
            private val profileUseCase: HintSpinnerAdapter?,
        ) : ViewModelProvider.NewInstanceFactory() {

            /**
             * Both repositories are fetched once, when the factory is constructed, and every view
             * model this factory creates shares them.
             */
            private val settingsRepository = RepositoryLocator.instance.getSettingsRepository()
            private val appConfigurationRepository = RepositoryLocator.instance.getConfigRepository()

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The salutation formatter is looked up again on each create call, unlike the two
                // repositories.
                return ProfileViewModel(
                    stringProvider,
                    colorProvider,
                    profileUseCase,
                    settingsRepository,
                    appConfigurationRepository,
                    FactoryStrategyHolder.getService<SalutationFormatter>()
                ) as T
            }
        }
    }
}
