package com.brisadex.repositories.repository.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.config.contact.Contact
import com.brisadex.repositories.repository.config.state.State
import de.renrifen.mad.core.resources.DataResource

/**
 * The market's configuration as the screens read it: the shop's site preferences, the app configuration
 * and the Adyen configuration, each as a resource that is loaded from the local cache and, when needed,
 * from the server.
 */
interface SitePreferencesSource {
    /**
     * With refresh the preferences are fetched from the server even when a cached copy exists.
     */
    fun getSitePreferences(refresh: Boolean = false): LiveData<DataResource<SitePreferences>>

    /**
     * Fetches the site preferences from the server.
     */
    fun fetchSitePreferences(): LiveData<DataResource<SitePreferences>>

    fun getAppConfiguration(refresh: Boolean = false): LiveData<DataResource<AppConfiguration>>

    /**
     * The app configuration as cached, without a server call.
     */
    val cachedAppConfiguration: LiveData<DataResource<AppConfiguration>>

    /**
     * Whether the product search offers "shop all products" for a query naming a category: the app
     * configuration lists the category refinement (cgid) among its filter options; null while it loads.
     */
    val categorySearchEnabled: LiveData<Boolean?> get() = getAppConfiguration().map { it.data?.filterOptions?.contains("cgid") }

    fun getAdyenConfig(): LiveData<DataResource<AdyenConfig>>

    /**
     * The Adyen configurations of every server environment, fetched from the shop and stored.
     */
    fun getAdyenConfiguration(): LiveData<DataResource<List<AdyenConfig>>>

    /**
     * The PayPal configurations of every market, fetched from the shop and stored.
     */
    fun getPaypalConfiguration(): LiveData<DataResource<List<PaypalCountryConfiguration>>>

    /**
     * The PayPal client (id and secret) of the market for the server environment in use, as stored
     * with the PayPal configurations; null while none is stored.
     */
    suspend fun loadPaypalEnvironment(): PaypalCountryConfiguration.Enviroment?

    /**
     * The translations of the stored app configuration, empty when none is stored yet.
     */
    fun getTranslations(): List<Translation>

    /**
     * The states of the market (US, AU) with their codes, from the state-codes mapping; the address forms
     * offer and check them.
     */
    fun getStates(): LiveData<DataResource<List<State>>>

    /**
     * The two gift packagings the basket summary names by product: [giftWrapProductId] is the product id of
     * the gift wrap and [giftWrapLabel] its label, [giftBoxProductId] the product id of the gift box and [giftBoxLabel] its
     * label (from the stored site preferences, empty while none are stored; the summary shows no
     * label for any other product).
     */
    val giftWrapProductId: String
    val giftWrapLabel: String
    val giftBoxProductId: String
    val giftBoxLabel: String

    /**
     * The customer service contact options of the market's locale (contact dialog).
     */
    fun getContact(): LiveData<DataResource<Contact>>

    /**
     * The Global-E hosted checkout URL of the market once the site preferences are loaded: their
     * ocapiGlobaleCheckoutUrl, else the server's globalEFallbackUrl.
     */
    val url: LiveData<String>
        get() = MediatorLiveData<String>().apply {
            addSource(getSitePreferences()) { resource ->
                if (resource.status == DataResource.Status.LOADING) return@addSource
                val url = resource.data?.ocapiGlobaleCheckoutUrl
                    ?: RepositoryLocator.settingsRepository.getCountryServerConfig().globalEFallbackUrl
                if (value != url) value = url
            }
        }
}
