package app.config3

import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig

/** Server configs of the AU markets, one per [ServerEnvironment]; hosts come from [LocalBackend]. */
object CountryConfigs {
    fun getConfigsByEnvironment(): Map<ServerEnvironment, CountryServerConfig> = LocalBackend.configsFor("AU")

    fun getProductionConfig(): CountryServerConfig = LocalBackend.configFor("AU", ServerEnvironment.PRODUCTION)
}
