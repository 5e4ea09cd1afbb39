package app.config3

import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig

/** Server configs of the US markets, one per [ServerEnvironment]; hosts come from [LocalBackend]. */
object UsServerConfigs {
    fun getConfigsByEnvironment(): Map<ServerEnvironment, CountryServerConfig> = LocalBackend.configsFor("US")

    fun getProductionConfig(): CountryServerConfig = LocalBackend.configFor("US", ServerEnvironment.PRODUCTION)
}
