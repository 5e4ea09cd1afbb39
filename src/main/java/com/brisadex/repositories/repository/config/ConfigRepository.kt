package com.brisadex.repositories.repository.config

import androidx.lifecycle.LiveData
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.SitePreferences

abstract class ConfigRepository {
    /** The stored Adyen configurations. */
    abstract fun getAdyenConfigsLiveData(): LiveData<List<AdyenConfig>>
    /** The stored app configuration. */
    abstract fun getAppConfigurationLiveData(): LiveData<AppConfiguration>
    /** The PayPal configuration of the country (its iso code). */
    abstract fun getPaypalConfigurationLiveData(key: String): LiveData<PaypalCountryConfiguration>
    /** The stored PayPal configurations. */
    abstract fun getPaypalConfigurationsLiveData(): LiveData<List<PaypalCountryConfiguration>>
    /** The stored site preferences. */
    abstract fun getSitePreferencesLiveData(): LiveData<SitePreferences>

    /**
     * The stored app configuration's translations; empty when none are stored.
     */
    abstract fun getTranslations(): List<Translation>

    /**
     * The tables are cleared in a fixed order: app configuration, PayPal configurations, Adyen
     * configurations, then site preferences.
     */
    fun refresh() {
        this.clearAppConfiguration()
        this.clearPaypalConfigurations()
        this.clearAdyenConfigurations()
        this.clearSitePreferences()
    }

    abstract fun clearPaypalConfigurations()

    abstract fun clearAppConfiguration()
    abstract fun clearAdyenConfigurations()
    abstract fun clearSitePreferences()

    abstract fun saveConfigs(data: List<AdyenConfig>)
    abstract fun storeConfigs(data: List<AdyenConfig>)
    abstract fun cacheConfigs(data: List<PaypalCountryConfiguration>)

    protected abstract fun applyAppConfiguration(data: AppConfiguration)
    protected abstract fun storeAppConfiguration(data: AppConfiguration)

    protected abstract fun applySitePreferences(data: SitePreferences)
    protected abstract fun storeSitePreferences(data: SitePreferences)

    /**
     * Saves first, then stores. If saveConfigs throws, storeConfigs does not run.
     */
    fun updateConfigs(configs: List<AdyenConfig>) {
        this.saveConfigs(configs)
        this.storeConfigs(configs)
    }

    /**
     * Stores before applying. If storing throws, the new configuration is never applied.
     */
    fun updateAppConfiguration(config: AppConfiguration) {
        this.storeAppConfiguration(config)
        this.applyAppConfiguration(config)
    }

    /**
     * Same order as app configuration: stored first, applied only if storing returns normally.
     */
    fun updateSitePreferences(prefs: SitePreferences) {
        this.storeSitePreferences(prefs)
        this.applySitePreferences(prefs)
    }
}
