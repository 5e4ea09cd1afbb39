/*
 * Builds the contact rows for ContactAdapter from the contact configuration and routes row clicks
 * to one listener set by the screen. elementsLiveData switches to a new source for every app
 * configuration emission. That source maps each contact emission to filtered ContactItems whose
 * status copies the app configuration's status. successLiveData derives from that list, and the
 * four URI properties are computed once at construction. Each item's handler calls back into the
 * view model at click time, so a listener set after the list is built still takes effect.
 */
package contact

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brisadex.repositories.repository.config.AppConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.android.util.buildUri
import app.network.config.CountryUriProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.config.contact.Contact
import com.brisadex.repositories.repository.settings.SettingsRepository
import contact.ContactOption.CHAT
import contact.ContactOption.FAQ
import contact.ContactOption.LINK
import contact.ContactOption.ORDER_STATUS
import contact.ContactOption.PHONE
import contact.ContactOption.RETURN
import contact.ContactOption.STYLE_ADVICE
import contact.ContactOption.WHATSAPP
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import di.koin.FactoryStrategyHolder

class ContactViewModel(
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    private val playServicesAvailable: Boolean
) : ViewModel() {

    /**
     * Null until setOnOptionSelected is called, and clicks before then are ignored by
     * notifyOptionSelected.
     */
    private var onOptionSelected: ((ContactOption, String?, String?) -> Unit)? = null

    fun setOnOptionSelected(listener: (ContactOption, String?, String?) -> Unit) {
        onOptionSelected = listener
    }

    val contactLiveData: LiveData<DataResource<Contact>> =
        appConfigurationRepository.getContact().map {
            it
        }
    val elementsLiveData: LiveData<DataResource<List<ContactAdapter.ContactItem>>?> =
        appConfigurationRepository.cachedAppConfiguration.switchMap {
            // Each app configuration emission replaces the previous contact mapping, so the list
            // is rebuilt whenever either the configuration or the contact data emits.
            buildElementsSource(appConfigurationRepository, this, settingsRepository, it)
        }
    /**
     * False both for a null list value and for any status other than SUCCESS.
     */
    val successLiveData: LiveData<Boolean> =
        elementsLiveData.map {
            it?.status == DataResource.Status.SUCCESS
        }

    /**
     * Runs after the three LiveData properties above are set up, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        appConfigurationRepository.getContact().loadInBackground()
    }

    val privacyUri =
        CountryUriProvider(settingsRepository = settingsRepository).styleAdviceUri()
    val imprintUri =
        CountryUriProvider(settingsRepository = settingsRepository).contactUsUri()
    val legalUri =
        CountryUriProvider(settingsRepository = settingsRepository).returnInstructionsUri()
    val supportUri =
        CountryUriProvider(settingsRepository = settingsRepository).orderStatusUri()

    /**
     * Keeps the link's path and query but forces https and the authority of localeUri, so a link
     * to any host ends up on the locale's host. For example, a relative link "/faq?x=1" becomes
     * https plus the locale authority plus "/faq?x=1".
     */
    private fun buildUrl(url: String, mandator: Mandator, localeUri: Uri): String {
        val path = Uri.parse(url)

        return buildUri {
            scheme("https")
            encodedAuthority(localeUri.encodedAuthority)

            // Host comes from the locale base URI, path and query from the element link
            encodedPath(path.encodedPath)
            encodedQuery(path.encodedQuery)
        }.toString()
    }

    companion object {

        private fun buildElementsSource(
            appConfigurationRepository: SitePreferencesSource,
            viewModel: ContactViewModel,
            repository: SettingsRepository,
            status: DataResource<AppConfiguration>
        ): LiveData<DataResource<List<ContactAdapter.ContactItem>>?> =
            appConfigurationRepository.getContact().map { localeInfo ->
                buildContactElements(status, viewModel, repository, localeInfo)
            }

        /**
         * Returns null while the contact resource carries no data; otherwise it keeps elements in
         * configuration order and drops those the when below rejects.
         */
        private fun buildContactElements(
            appConfigurationData: DataResource<AppConfiguration>,
            viewModel: ContactViewModel,
            settingsRepository: SettingsRepository,
            contactData: DataResource<Contact>
        ): DataResource<List<ContactAdapter.ContactItem>>? {
            return (contactData.data as Contact?)?.let { contact ->
                val elements = mutableListOf<ContactAdapter.ContactItem>()
                contact.elements?.forEach { element ->
                    val option = ContactOption.fromElementId(element.elementId)
                    // Branch order matters: PHONE and WHATSAPP are kept even without a link, CHAT
                    // is kept only with play services available on the first session of the day,
                    // and link options need a non-empty link. UNDEFINED always falls to null.
                    // Example: PHONE, CHAT and a FAQ with no link, on a later session of the day,
                    // yield just the PHONE row.
                    val item = when {
                        // Handle the default options
                        listOf(PHONE, WHATSAPP).contains(option) -> {
                            element
                        }
                        // If the chat option is not possible
                        // due to playservice unavailability
                        (option == CHAT && !viewModel.playServicesAvailable) -> {
                            null
                        }
                        // Check whether the chat option is the first session of day
                        (option == CHAT && viewModel.playServicesAvailable && !settingsRepository.isFirstSessionOfDay()) -> {
                            null
                        }
                        // Handle all other link options
                        listOf(
                            LINK,
                            FAQ,
                            STYLE_ADVICE,
                            ORDER_STATUS,
                            RETURN
                        ).contains(option) && !element.link.isNullOrEmpty() -> {
                            element
                        }
                        // Chat that passed both checks above
                        option == CHAT -> {
                            element
                        }
                        else -> {
                            null
                        }
                    }
                    // Every non-null link, including one on a PHONE or WHATSAPP element, is
                    // rewritten through buildUrl before it reaches the adapter.
                    if (item != null)
                        elements.add(
                            ContactAdapter.ContactItem(
                                option,
                                item.headline,
                                item.trackingId,
                                item.phone,
                                item.link?.let {
                                    viewModel.buildUrl(
                                        it,
                                        settingsRepository.getMandator(),
                                        settingsRepository.getCountryServerConfig().baseUri
                                    )
                                },
                                item.icon,
                                item.iconUrl,
                                { selectedOption, trackingId, link ->
                                    viewModel.notifyOptionSelected(selectedOption, trackingId, link)
                                },
                            )
                        )
                }

                // The status comes from the app configuration, not from the contact resource, and
                // the contact-derived list is attached in every state, so a loading or error
                // result can still carry rows.
                when (appConfigurationData.status) {
                    DataResource.Status.SUCCESS ->
                        DataResource.Factory.success(elements.toList())
                    DataResource.Status.ERROR ->
                        DataResource.Factory.error<List<ContactAdapter.ContactItem>>("", elements.toList())
                    else -> DataResource.Factory.loading(elements.toList())
                }
            }
        }

        /**
         * An extension inside the companion, so the static builders can reach the private
         * listener; with no listener set the click does nothing.
         */
        private fun ContactViewModel.notifyOptionSelected(
            option: ContactOption,
            trackingId: String?,
            link: String?
        ) {
            onOptionSelected?.invoke(option, trackingId, link)
        }

        class ContactViewModelFactory(
            private val context: Context,
        ) : ViewModelProvider.NewInstanceFactory() {
            /**
             * Play services availability is checked once here and stays fixed for the view model's
             * lifetime; the cast returns a ContactViewModel whatever modelClass asks for.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val api = GoogleApiAvailability.getInstance()
                return ContactViewModel(
                    FactoryStrategyHolder.getService<SettingsRepository>(),
                    FactoryStrategyHolder.getService<SitePreferencesSource>(),
                    api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ) as T
            }
        }
    }
}
