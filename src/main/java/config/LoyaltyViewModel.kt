/*
 * Holds the state behind an account screen: host-supplied click handlers, the current customer,
 * and a list of item view models built from three sources. loyaltyItemsLiveData chains the
 * customer, the cached app configuration and the site preferences, so a new value from any of them
 * rebuilds the list. While either repository resource is loading, it emits an empty list.
 * clearUserData resets credentials and starts reloads, and showLogoutDialog calls it when the user
 * confirms. The nested factory either returns a supplied instance or builds one from
 * FactoryStrategyHolder.
 */
package config

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.analytics6.TrackingSetup
import app.config.NativeMode.Companion.isNative
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.viewmodels.LegalInfoLinkItem
import app.info.InfoFragment
import app.locator2.RepositoryLocator
import app.validation2.CustomerEmailValidator
import braze.BrazeManager
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import di.koin.FactoryStrategyHolder
import app.loyalty.version.GetLoyaltyVersionUseCase
import login.ui.AccountMenuViewModel
import login.ui.AppInfoViewModel
import login.ui.AuthAction
import login.ui.CustomerCardViewModel
import login.ui.Event
import login.ui.HelpMenuViewModel
import login.ui.LoginButtonsViewModel
import login.ui.ProfileHeaderViewModel
import registration.EmailDomainValidator

class LoyaltyViewModel(
        private val getLoyaltyVersionUseCase: GetLoyaltyVersionUseCase,
        private val isEntitledToUseLoyaltyUseCase: CustomerEmailValidator,
        private val isEmployeeEmailUseCase: EmailDomainValidator,
        private val settingsRepository: SettingsRepository,
        private val appConfigurationRepository: SitePreferencesSource,
) : ViewModel()  {

    /**
     * Handlers stay null until their setters run. Item lambdas read these fields with ?.invoke at
     * click time, so a click before a setter does nothing, and a later setter call also affects
     * items that are already built.
     */
    private var onTileClick: ((Event) -> Unit)? = null
    private var onCardClick: ((AuthAction) -> Unit)? = null
    private var onEmailClick: ((String) -> Unit)? = null
    private var onRegisterClick: (() -> Unit)? = null
    private var onPromotionClick: ((InfoFragment.ContentType) -> Unit)? = null
    /**
     * The same list object is passed into every AppInfoViewModel this class builds.
     */
    val items: MutableList<LegalInfoLinkItem> = ArrayList()
    val adapter = LoyaltyAdapter()
    val customerLiveData = MutableLiveData<Customer?>()
    /**
     * Site preferences are requested with a false argument, and the mapping below treats a null
     * emission as not loading.
     */
    val loyaltyStatusData =
        resettable {
            RepositoryLocator.instance.configRepository.getSitePreferences(false)
        }


    /**
     * Each new customer value re-subscribes the inner sources. Because customerLiveData starts
     * with no value, nothing is emitted until a customer, or null, is posted.
     */
    val loyaltyItemsLiveData = customerLiveData.switchMap { customer ->
        appConfigurationRepository.cachedAppConfiguration.switchMap { appConfigurationResource ->
            loyaltyStatusData.map { loyaltyStatus ->
                val loyaltyItems = ArrayList<Any>()
                // For example, configuration LOADING with preferences SUCCESS yields an empty list
                // and no items are shown.
                val hasLoadingData = appConfigurationResource.status == DataResource.Status.LOADING ||
                                            loyaltyStatus?.status == DataResource.Status.LOADING
                if (!hasLoadingData) {
                    // A missing or mistyped configuration turns gift cards off, while missing
                    // preferences leave loyalty promotions on. These defaults are deliberately
                    // asymmetric.
                    val giftCardEnabled = (appConfigurationResource.data as? AppConfiguration)?.giftCardEnabled ?: false
                    val isLoyaltyEnabled = (loyaltyStatus?.data as? SitePreferences)?.lamPromotionsEnabled ?: true
                    val nativeMode = settingsRepository.getLoyaltyNativeMode().isNative
                    // Only REGISTERED gets the card and menu. A null customer or any other auth
                    // type gets the header and login buttons, and every non-loading list ends up
                    // with four items.
                    if (customer?.authType == AuthType.REGISTERED) {
                        loyaltyItems.add(CustomerCardViewModel(customer, nativeMode, { onEmailClick?.invoke(it) }, { onRegisterClick?.invoke() }))
                        // Example: promotions enabled but native mode on gives false, so the menu
                        // flag is true only when promotions are enabled and native mode is off.
                        loyaltyItems.add(AccountMenuViewModel(isLoyaltyEnabled && !nativeMode) { onCardClick?.invoke(it) })
                    } else {
                        loyaltyItems.add(ProfileHeaderViewModel(nativeMode))
                        loyaltyItems.add(LoginButtonsViewModel(nativeMode) { onCardClick?.invoke(it) })
                    }
                    loyaltyItems.add(HelpMenuViewModel(giftCardEnabled, nativeMode) { onTileClick?.invoke(it) })
                    loyaltyItems.add(AppInfoViewModel({ onTileClick?.invoke(it) }, { onPromotionClick?.invoke(it) }, items))
                }
                loyaltyItems
            }
        }
    }

    /**
     * A null customer maps to null. Otherwise the result is whatever isEmailAllowed returns for
     * the current mandator and this customer.
     */
    val employeeEmailLiveData = customerLiveData.map { customer ->
        customer?.let {
            isEntitledToUseLoyaltyUseCase.isEmailAllowed(settingsRepository.getMandator(), it, isEmployeeEmailUseCase)
        }
    }

    /**
     * Cancel does nothing beyond the dialog's default dismissal, and confirm runs clearUserData.
     */
    fun showLogoutDialog(context: Context) {
        AlertDialog.Builder(context)
                .setTitle(R.string.profile_logout_popup_title)
                .setMessage(R.string.profile_logout_popup_message)
                .setNegativeButton(app.R.string.cancel) { dialog, which -> onLogoutCancelled(dialog, which) }
                .setPositiveButton(R.string.logout) { dialog, which -> onLogoutConfirmed(dialog, which) }
                .show()
    }

    fun setOnRegisterClick(onRegisterClick: (() -> Unit)?) {
        this.onRegisterClick = onRegisterClick
    }

    fun setOnTileClick(onTileClick: ((Event) -> Unit)?) {
        this.onTileClick = onTileClick
    }

    fun setOnCardClick(onCardClick: ((AuthAction) -> Unit)?) {
        this.onCardClick = onCardClick
    }

    fun setOnEmailClick(onEmailClick: ((String) -> Unit)?) {
        this.onEmailClick = onEmailClick
    }

    fun setOnPromotionClick(onPromotionClick: ((InfoFragment.ContentType) -> Unit)?) {
        this.onPromotionClick = onPromotionClick
    }

    /**
     * The customer groups are cleared before the customer and configuration reloads are started, so the
     * reloads run without them.
     */
    fun clearUserData() {
        RepositoryLocator.instance.apply {
            settingsRepository.clearCustomerGroups()
            settingsRepository.setCredentials(null)
            // Both reloads pass a force flag of true, and their results are not read in this
            // method.
            customerRepository.fetchCustomer(force = true).loadInBackground()
            appConfigurationRepository.getAppConfiguration(true).loadInBackground()
        }
        // Braze is disabled and the tracking merchant ID is cleared after the reloads have been
        // started.
        BrazeManager.getInstance().disable()
        TrackingSetup().setMerchantAccountId(null)
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        clearUserData()
    }

    /**
     * The parameters go unused. The method exists only so the cancel button has a handler.
     */
    private fun onLogoutCancelled(dialog: DialogInterface, which: Int) {
    }

    companion object {

        /**
         * The unchecked cast to T is guarded by the isAssignableFrom check, so it is reached only
         * for LoyaltyViewModel or one of its supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        class ViewModelFactory(
                private val viewModel: LoyaltyViewModel? = null
        ) : ViewModelProvider.NewInstanceFactory() {

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(LoyaltyViewModel::class.java)) {
                    // A supplied instance is returned as is, so every create call shares it.
                    // Otherwise each dependency is resolved from FactoryStrategyHolder in
                    // constructor order.
                    return (viewModel ?: LoyaltyViewModel(
                            FactoryStrategyHolder.resolve(GetLoyaltyVersionUseCase::class.java),
                            FactoryStrategyHolder.resolve(CustomerEmailValidator::class.java),
                            FactoryStrategyHolder.resolve(EmailDomainValidator::class.java),
                            FactoryStrategyHolder.resolve(SettingsRepository::class.java),
                            FactoryStrategyHolder.resolve(SitePreferencesSource::class.java))) as T
                }
                // Any other class falls back to NewInstanceFactory, which creates it through its
                // no-argument constructor.
                return super.create(modelClass)
            }
        }
    }
}
