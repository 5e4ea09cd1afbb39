/*
 * Builds the rows of a communication settings screen from the customer profile and the site
 * preferences, and sends opt-in changes back to the customer repository. Each customer emission
 * makes settingItems switch to a new mapping over sitePreferencesResource, so the rows are rebuilt
 * when either source emits. Both mappers post to the shared loadingState. Toggling a row calls
 * updateSetting, which reports each step of the repository update through settingsMediator as a
 * CommunicationStatus. On success the returned customer is posted to customerResource, which
 * rebuilds the rows; on any other final status customerResource is reset.
 */
package app.communication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import android.app.Application
import com.brisadex.brisadex.common.enums.CommunicationSetting
import com.brisadex.brisadex.common.enums.CommunicationSetting.Companion.applySetting
import com.brisadex.brisadex.common.enums.CommunicationSetting.Companion.getEnabledSettings
import com.brisadex.brisadex.common.enums.CommunicationSetting.Companion.toEnabledMap
import com.brisadex.brisadex.common.view.LoadingFallbackView.LoadingState
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.customer.CommunicationSettings
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource

class CommunicationSettingsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only through setPostMailAddress and read by getAddressFor when rows are built, so a new
     * value shows up only on the next rebuild; email and phone are overwritten from the customer
     * on every build.
     */
    private var postMailAddress: String = ""
    private var phoneNumber: String = ""
    private var emailAddress: String = ""

    /**
     * Maps a setting to the text passed as the row's second argument; it is populated from outside
     * the class, and a setting with no entry here gets no row even when it is enabled and has a
     * value.
     */
    val settingTargets = mutableMapOf<CommunicationSetting, String>()

    /**
     * A setting without an entry here gets an empty string rather than being skipped.
     */
    val settingSubtitles = mutableMapOf<CommunicationSetting, String>()

    val settingsAdapter = CommunicationSettingsAdapter()
    /**
     * Both the customer and the site preference mappers post here, so the state shown is whichever
     * source posted last.
     */
    val loadingState = just(LoadingState.NONE)

    /**
     * Called by a row's second callback with the setting and a url string; while it is null, those
     * callbacks do nothing.
     */
    private var settingChangeListener: ((CommunicationSetting,  String) -> Unit)? = null

    val customerResource =
        resettable { createCustomerSource(this) }

    private val sitePreferencesResource =
        resettable { createSitePreferencesSource(this) }

    /**
     * Each customer emission replaces the inner source; a null customer, posted while loading or
     * after an error, yields an empty row list.
     */
    val settingItems: MutableLiveData<List<CommunicationSettingsAdapter.CommunicationSettingViewModel>
            > =
        customerResource.switchMap { customer ->
            createSettingItemsSource(this, customer)
        } as MutableLiveData<List<CommunicationSettingsAdapter.CommunicationSettingViewModel>>

    /**
     * Receives one CommunicationStatus per event of every running update, so observers can tell
     * which setting an event belongs to.
     */
    val settingsMediator = DefaultSettingsLiveData()


    /**
     * Helper method to update the communication settings.
     * The new values are stored in customer and the given setting is applied according to
     * the given boolean.
     *
     * @param commSetting The affected setting (e.g. [CommunicationSetting.OFFERS]).
     * @param commValue The new value (e.g. `true` for opt-in and `false` for opt-out)
     */
    private fun updateSetting(commSetting: CommunicationSetting, commValue: Boolean) {
        // With no loaded customer, or no settings on it, nothing is sent and no status is posted.
        customerResource.value?.communicationSettings?.let { commSettings ->
            observeSettingUpdate(
                setting = commSetting,
                settings = commSetting.applySetting(
                    commSettings,
                    commValue
                )
            )
        }
    }

    /**
     * Each call adds its own repository source to the mediator; the source stays attached through
     * LOADING events and is removed on the first event that is not LOADING, so finished updates do
     * not keep feeding the mediator.
     */
    private fun observeSettingUpdate(
        setting: CommunicationSetting,
        settings: CommunicationSettings
    ) {

        RepositoryLocator
            .customerRepository
            .updateCommunicationSettings(settings)
            .also { settingsSource ->
                settingsMediator.addSource(settingsSource) {

                    // apply the event to the mediator

                    settingsMediator.postValue(
                        CommunicationStatus(
                            setting,
                            it?.status
                        )
                    )

                    // The else branch covers ERROR and a null event alike.
                    when (it?.status) {
                        DataResource.Status.SUCCESS -> {
                            settingsMediator.removeSource(settingsSource)
                            // Replacing the customer makes settingItems rebuild the rows from the
                            // updated settings.
                            customerResource.postValue(it.data)
                        }

                        DataResource.Status.LOADING -> {
                            // nothing to do here
                        }

                        else -> {
                            settingsMediator.removeSource(settingsSource)
                            customerResource.reset()
                        }

                    }
                }
            }
    }

    private fun createSitePreferencesSource(viewModel: CommunicationSettingsViewModel): LiveData<SitePreferences?> =
        RepositoryLocator
            .configRepository
            .getSitePreferences(true)
            .map {
                it mapSitePreferences viewModel
            }

    /**
     * SUCCESS posts NONE and returns the data; LOADING posts LOADING and ERROR posts RELOAD, and
     * both return null, which turns settingItems into an empty list until data arrives.
     */
    private infix fun DataResource<SitePreferences>.mapSitePreferences(viewModel: CommunicationSettingsViewModel): SitePreferences? {
        return when (this.status) {
            DataResource.Status.SUCCESS -> {
                viewModel.loadingState.postValue(LoadingState.NONE)
                this.data
            }

            DataResource.Status.LOADING -> {
                viewModel.loadingState.postValue(LoadingState.LOADING)
                null
            }

            DataResource.Status.ERROR -> {
                viewModel.loadingState.postValue(LoadingState.RELOAD)
                null
            }
        }
    }

    private fun createSettingItemsSource(
        viewModel: CommunicationSettingsViewModel,
        customer: Customer?
    ): LiveData<List<CommunicationSettingsAdapter.CommunicationSettingViewModel>> {
        // The customer captured by the switchMap is reused for every site preference emission
        // until the next customer replaces this source.
        return viewModel.sitePreferencesResource.map {
            val sitePrefs = it
            // A null result, from safeLet or from buildCommSettingItems, becomes an empty list, so
            // observers never receive null.
            safeLet(customer, sitePrefs) { customer, sitePrefs ->
                buildCommSettingItems(viewModel, customer, sitePrefs)
            }.orEmpty()
        }
    }


    private fun buildCommSettingItems(
        c: CommunicationSettingsViewModel,
        customer: Customer,
        prefs: SitePreferences
    ): List<CommunicationSettingsAdapter.CommunicationSettingViewModel>? {
        // store phone and email in case they changed; they are referenced by the communication settings
        c.emailAddress = customer.email.orEmpty()
        c.phoneNumber = customer.phone.orEmpty()

        // Rows are sorted by declaration order of CommunicationSetting: a constant declared
        // earlier comes first, whatever order the settings map has.
        return prefs.getEnabledSettings().let { enabledSettings ->
            // orders the settings by their declaration order
            val compareSettings = { setting: CommunicationSetting, other: CommunicationSetting ->
                if (setting.ordinal > other.ordinal) 1 else -1
            }
            // Example: with settings {MAIL=true, SMS=null, OFFERS=false}, enabled settings {MAIL,
            // OFFERS} and a target only for MAIL, SMS is dropped for its null value and OFFERS for
            // having no target, leaving one MAIL row checked true; the first callback routes
            // toggles to updateSetting.
            customer.communicationSettings?.toEnabledMap()?.toSortedMap(compareSettings)
                ?.filter { it.value != null && it.key in enabledSettings }?.entries?.mapNotNull { commSetting ->
                    c.settingTargets[commSetting.key]?.let { subTitle ->
                        CommunicationSettingsAdapter.CommunicationSettingViewModel(
                            commSetting.key,
                            subTitle,
                            c.getAddressFor(commSetting.key),
                            c.settingSubtitles[commSetting.key].orEmpty(),
                            false,
                            commSetting.value ?: false,
                            { setting, checked -> c.updateSetting(setting, checked) },
                            { setting, url ->
                                c.settingChangeListener?.invoke(
                                    setting,
                                    url
                                )
                            }
                        )
                    }
                }
        }
    }

    private fun createCustomerSource(viewModel: CommunicationSettingsViewModel): LiveData<Customer?> =
        RepositoryLocator
            .customerRepository
            .getCustomerProfile()
            .map {
                it mapCustomer viewModel
            }


    /**
     * Same status mapping as mapSitePreferences, applied to the customer profile; a null result
     * empties settingItems.
     */
    private infix fun DataResource<Customer>.mapCustomer(viewModel: CommunicationSettingsViewModel): Customer? {
        return when (this.status) {
            DataResource.Status.SUCCESS -> {
                viewModel.loadingState.postValue(LoadingState.NONE)
                this.data
            }

            DataResource.Status.LOADING -> {
                viewModel.loadingState.postValue(LoadingState.LOADING)
                null
            }

            DataResource.Status.ERROR -> {
                viewModel.loadingState.postValue(LoadingState.RELOAD)
                null
            }
        }
    }

    /**
     * Set the post mail address providing a differente address which should be
     * added to the post mail view model.
     */

    fun setPostMailAddress(postMailAddressToSet: String) {
        // Not applied to rows that already exist; the POST_MAIL row shows it after the next
        // rebuild.
        this.postMailAddress = postMailAddressToSet
    }

    fun setSettingChangeListener(listener: ((CommunicationSetting, String) -> Unit)?) {
        this.settingChangeListener = listener
    }


    /**
     * The when has no else branch, so a new CommunicationSetting constant must be added here or
     * this stops compiling. POST_MAIL is an empty string until setPostMailAddress is called, SMS,
     * WHATSAPP and PHONE all share the phone number, and OFFERS always shows "-".
     */
    fun getAddressFor(setting: CommunicationSetting): String {
        return when (setting) {
            CommunicationSetting.MAIL ->
                emailAddress

            CommunicationSetting.POST_MAIL ->
                postMailAddress

            CommunicationSetting.SMS,
            CommunicationSetting.WHATSAPP,
            CommunicationSetting.PHONE ->
                phoneNumber

            CommunicationSetting.OFFERS ->
                "-"
        }
    }
}
