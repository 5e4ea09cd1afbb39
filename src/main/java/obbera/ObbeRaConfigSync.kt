/*
 * Defines a config sync base where refresh only triggers loadConfig, and updateConfig saves a
 * config before applying it; subclasses supply storage, application and the LiveData.
 */
package obbera

import androidx.lifecycle.LiveData

import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig

abstract class ObbeRaConfigSync {

    /* PUBLIC METHODS */

    fun refresh() {
        loadConfig()
    }

    fun updateConfig(config: ObbeRaConfig) {
        saveConfig(config)
        applyConfig(config)
    }

    abstract fun loadConfig()

    abstract fun saveConfig(config: ObbeRaConfig)

    abstract fun applyConfig(config: ObbeRaConfig)
    
    abstract fun getConfigLiveData(): LiveData<ObbeRaConfig>
}
