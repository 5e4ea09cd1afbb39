package com.brisadex.repositories.repository.config

import androidx.lifecycle.LiveData
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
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
    val summary: LiveData<DataResource<AppConfiguration>>

    fun getAdyenConfig(): LiveData<DataResource<AdyenConfig>>

    /**
     * The translations of the stored app configuration, empty when none is stored yet.
     */
    fun getTranslations(): List<Translation>
}
