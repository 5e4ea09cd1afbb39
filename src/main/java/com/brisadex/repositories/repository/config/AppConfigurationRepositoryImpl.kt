/*
 * Serves the market's configuration as LiveData of DataResource. Most of it goes through
 * LocalRemoteResourceMediator objects that read a config table, decide whether to call the shop
 * API, and store a successful answer. Site preferences and the app configuration are fetched when
 * nothing is stored or refresh is true. The Adyen and PayPal configurations share
 * contentConfiguration, contact options are fetched only when none are stored, and states are
 * fetched without being stored. Site preferences are also kept in a volatile field whenever they
 * are read or saved, and the gift wrap getters read that field, so they answer empty strings until
 * getSitePreferences has delivered a value.
 */
package com.brisadex.repositories.repository.config

import androidx.lifecycle.asFlow
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.config.getEnviromentForServer
import kotlinx.coroutines.flow.first
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.config.NativeMode
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.AdyenConfiguration
import com.brisadex.repositories.config.PaypalConfiguration
import com.brisadex.repositories.config.findConfigForServer
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.CustomDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomOcapiSitePreferencesDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.GiftWrapOptions
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toSitePreferences
import com.brisadex.repositories.network.dralelor.dto.toStateList
import com.brisadex.repositories.repository.config.contact.Contact
import com.brisadex.repositories.repository.config.state.State
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.LocalResourceMediator
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator
import payload.removeTrailingCommas

/**
 * The market's configuration: the shop's site preferences (with the gift wrap options) and the app
 * configuration content, each stored in the config tables and fetched from the shop when missing
 * or asked for; the Adyen and PayPal configurations, fetched from the shop's content and stored; the Adyen
 * configuration of the current server environment from the stored ones.
 */
class AppConfigurationRepositoryImpl(
    private val dralelorService: DraleLorApi,
    private val appDatabase: AppDatabase,
    private val settingsRepository: SettingsRepository,
) : SitePreferencesSource {

    /**
     * All config reads and writes below go through this DAO, except the contact data.
     */
    private val configDao: ConfigRepository = appDatabase.getConfigDao()

    /**
     * The site preferences last read from the database or fetched, for the gift wrap names.
     */
    @Volatile
    private var sitePreferences: SitePreferences? = null

    override fun getSitePreferences(refresh: Boolean): LiveData<DataResource<SitePreferences>> =
        object : LocalRemoteResourceMediator<SitePreferences, SitePreferences>(appDatabase) {
            // Null while no preferences are stored.
            @Suppress("UNCHECKED_CAST")
            override suspend fun loadFromDb(): LiveData<SitePreferences> =
                (configDao.getSitePreferencesLiveData() as LiveData<SitePreferences?>)
                    .map { stored -> stored.also { sitePreferences = it } } as LiveData<SitePreferences>

            // With refresh set, the API is called even when preferences are stored.
            override fun shouldMakeApiCall(localData: SitePreferences?) = localData == null || refresh

            override suspend fun makeApiCall(localData: SitePreferences?): ApiResponse<SitePreferences> {
                // A failed response and a successful one without a body both become an error
                // carrying the response's message and code.
                val response = dralelorService.getCustomOcapiPreferences()
                val preferences = response.body
                if (!response.isSuccessful || preferences == null) {
                    return ApiResponse.fromError(response.error ?: "no site preferences", response.code)
                }
                // The gift wrap option requests run here, in the API step, before anything is
                // stored.
                return ApiResponse.fromValue(toSitePreferences(preferences))
            }

            override fun saveApiCallResult(apiResponse: ApiResponse<SitePreferences>, localData: SitePreferences?): Boolean {
                // Without a body nothing is written, neither the settings nor the table.
                val preferences = apiResponse.body ?: return false
                // The market's loyalty programme app runs where the shop turns it on.
                settingsRepository.setLoyaltyNativeMode(NativeMode.fromBoolean(preferences.nativeLoyalty3Enabled))
                // Clearing before writing leaves only the new preferences in the table.
                configDao.clearSitePreferences()
                configDao.updateSitePreferences(preferences)
                // Sets the cached field at once, without waiting for the table change to reach
                // loadFromDb.
                sitePreferences = preferences
                return true
            }
        }

    /**
     * Same as getSitePreferences(true), which always takes the network path.
     */
    override fun fetchSitePreferences(): LiveData<DataResource<SitePreferences>> = getSitePreferences(true)

    override fun getAppConfiguration(refresh: Boolean): LiveData<DataResource<AppConfiguration>> =
        object : LocalRemoteResourceMediator<AppConfiguration, CustomDraleLorDTO>(appDatabase) {
            override suspend fun loadFromDb(): LiveData<AppConfiguration> = configDao.getAppConfigurationLiveData()

            override fun shouldMakeApiCall(localData: AppConfiguration?) = localData == null || refresh

            override suspend fun makeApiCall(localData: AppConfiguration?): ApiResponse<CustomDraleLorDTO> =
                dralelorService.getAppConfiguration()

            override fun saveApiCallResult(apiResponse: ApiResponse<CustomDraleLorDTO>, localData: AppConfiguration?): Boolean {
                // cBody holds JSON text. Trailing commas are removed before Gson parses it, and a
                // missing body or a null parse result stores nothing and keeps the old
                // configuration.
                val configuration = apiResponse.body?.cBody
                    ?.removeTrailingCommas()
                    ?.let { gsonInstance.safeFromJson(it, AppConfiguration::class.java) }
                    ?: return false
                configDao.clearAppConfiguration()
                configDao.updateAppConfiguration(configuration)
                return true
            }
        }

    override val cachedAppConfiguration: LiveData<DataResource<AppConfiguration>>
        get() = object : LocalResourceMediator<AppConfiguration>() {
            override fun loadFromDb(): LiveData<AppConfiguration> = configDao.getAppConfigurationLiveData()
        }

    override fun getAdyenConfig(): LiveData<DataResource<AdyenConfig>> =
        object : LocalResourceMediator<AdyenConfig>() {
            // Null (no data) while no configuration of the server environment is stored.
            @Suppress("UNCHECKED_CAST")
            override fun loadFromDb(): LiveData<AdyenConfig> = configDao.getAdyenConfigsLiveData().map { configs ->
                configs.findConfigForServer(settingsRepository.getServerEnvironment())
            } as LiveData<AdyenConfig>
        }

    override fun getAdyenConfiguration(): LiveData<DataResource<List<AdyenConfig>>> =
        contentConfiguration("adyen-configuration", configDao::getAdyenConfigsLiveData, AdyenConfiguration::class.java) {
            configDao.clearAdyenConfigurations()
            configDao.updateConfigs(it.config)
        }

    override fun getPaypalConfiguration(): LiveData<DataResource<List<PaypalCountryConfiguration>>> =
        contentConfiguration("paypal-configuration", configDao::getPaypalConfigurationsLiveData, PaypalConfiguration::class.java) {
            configDao.clearPaypalConfigurations()
            configDao.cacheConfigs(it.config)
        }

    /**
     * A configuration from the shop's content [contentId]: read from the database by [load], fetched and
     * stored by [save].
     */
    private fun <T, C> contentConfiguration(
        contentId: String,
        load: () -> LiveData<T>,
        type: Class<C>,
        save: (C) -> Unit,
    ): LiveData<DataResource<T>> =
        object : LocalRemoteResourceMediator<T, CustomDraleLorDTO>(appDatabase) {
            override suspend fun loadFromDb(): LiveData<T> = load()

            // contentId selects which shop content document is fetched, for example
            // "adyen-configuration".
            override suspend fun makeApiCall(localData: T?): ApiResponse<CustomDraleLorDTO> =
                dralelorService.getContent(contentId)

            override fun saveApiCallResult(apiResponse: ApiResponse<CustomDraleLorDTO>, localData: T?): Boolean {
                val configuration = apiResponse.body?.cBody?.removeTrailingCommas()
                    ?.let { gsonInstance.safeFromJson(it, type) } ?: return false
                // The caller's save decides which tables are cleared and written.
                save(configuration)
                return true
            }
        }

    override fun getTranslations(): List<Translation> = configDao.getTranslations()

    /**
     * Suspends for the first value of the stored PayPal configuration of the market's country,
     * then picks the environment for the current server. The answer is null when no configuration
     * is stored.
     */
    override suspend fun loadPaypalEnvironment(): PaypalCountryConfiguration.Enviroment? =
        (configDao.getPaypalConfigurationLiveData(settingsRepository.getMandator().country).asFlow().first() as PaypalCountryConfiguration?)
            ?.enviroments?.getEnviromentForServer(settingsRepository.getServerEnvironment())

    override fun getStates(): LiveData<DataResource<List<State>>> =
        object : RemoteResourceMediator<List<State>, CustomOcapiSitePreferencesDraleLorDTO>() {
            override suspend fun makeApiCall(): ApiResponse<CustomOcapiSitePreferencesDraleLorDTO> =
                dralelorService.getStateCodesMapping()

            // A missing body or mapping gives an empty list rather than an error.
            override fun handleApiCallResult(apiResponse: ApiResponse<CustomOcapiSitePreferencesDraleLorDTO>): List<State> =
                apiResponse.body?.cStateCodesMapping?.toStateList().orEmpty()
        }

    /**
     * The customer service contact options: the shop's content service-options-sk, stored in the Contact
     * table and fetched when none are stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getContact(): LiveData<DataResource<Contact>> =
        object : LocalRemoteResourceMediator<Contact, CustomDraleLorDTO>(appDatabase) {
            override suspend fun loadFromDb(): LiveData<Contact> = appDatabase.getContactDao().getLiveData() as LiveData<Contact>

            // Unlike the other mediators this has no refresh flag, so stored contact data is not
            // refetched here.
            override fun shouldMakeApiCall(localData: Contact?) = localData == null

            override suspend fun makeApiCall(localData: Contact?): ApiResponse<CustomDraleLorDTO> = dralelorService.getServiceOptions()

            override fun saveApiCallResult(apiResponse: ApiResponse<CustomDraleLorDTO>, localData: Contact?): Boolean {
                val contact = apiResponse.body?.cBody?.removeTrailingCommas()
                    ?.let { gsonInstance.safeFromJson(it, Contact::class.java) } ?: return false
                // The contact DAO's refresh runs before the new contact is written.
                appDatabase.getContactDao().refresh()
                appDatabase.getContactDao().setContact(contact)
                return true
            }
        }

    // The first gift wrap option is the gift wrap, the second the gift box.
    override val giftWrapProductId: String
        get() = sitePreferences?.giftWrapOptions?.getOrNull(0)?.productID.orEmpty()
    override val giftWrapLabel: String
        get() = sitePreferences?.giftWrapOptions?.getOrNull(0)?.optionLabel.orEmpty()
    /**
     * getOrNull and orEmpty turn a missing option, list or cached preferences into an empty
     * string. For example, with only one configured option, both gift box values are empty.
     */
    override val giftBoxProductId: String
        get() = sitePreferences?.giftWrapOptions?.getOrNull(1)?.productID.orEmpty()
    override val giftBoxLabel: String
        get() = sitePreferences?.giftWrapOptions?.getOrNull(1)?.optionLabel.orEmpty()

    /**
     * The site preferences with the details of each configured gift wrap option and the gift wrap
     * info text.
     */
    private suspend fun toSitePreferences(preferences: CustomOcapiSitePreferencesDraleLorDTO): SitePreferences {
        // giftWrapOptions is a JSON string inside the site preferences, and only the option ids
        // are taken from it. A missing or unparsable value gives no ids.
        val optionIds = preferences.cCustomPreferences?.site?.giftWrapOptions
            ?.removeTrailingCommas()
            ?.let { gsonInstance.safeFromJson(it, GiftWrapOptions::class.java) }
            ?.options?.map { it.id }
            .orEmpty()
        // Makes one request per id, in order. Options whose answer has no body are dropped, so the
        // list can be shorter than the ids.
        val optionResults = optionIds.mapNotNull { dralelorService.getGiftWrapOption(it).body }
        // The info text comes from a further request, and its body may be null.
        return preferences.toSitePreferences(optionResults, dralelorService.getGiftWrapInfoText().body)
    }
}
