package app.config3

import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig

/** Server configs of the EU markets, one per [ServerEnvironment]; hosts come from [LocalBackend]. */
object EuServerConfigs {
    fun getConfigsByEnvironment(): Map<ServerEnvironment, CountryServerConfig> = LocalBackend.configsFor("EU")

    fun getProductionConfig(): CountryServerConfig = LocalBackend.configFor("EU", ServerEnvironment.PRODUCTION)
}
