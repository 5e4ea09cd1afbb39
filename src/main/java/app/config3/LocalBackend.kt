package app.config3

import android.net.Uri
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.countries.CountryServerConfig

/**
 * The backend hosts are not part of the app: every environment points at the server named by the
 * system property `brisadex.backend`, else the environment variable BACKEND_URL (default: the
 * local backend stand-in, stubs/server).
 */
internal object LocalBackend {
    const val PROPERTY = "brisadex.backend"
    const val DEFAULT = "http://127.0.0.1:8765"

    val base: String get() = (System.getProperty(PROPERTY) ?: System.getenv("BACKEND_URL") ?: DEFAULT).trimEnd('/')

    fun configsFor(region: String): Map<ServerEnvironment, CountryServerConfig> =
        ServerEnvironment.values().associateWith { configFor(region, it) }

    fun configFor(region: String, environment: ServerEnvironment): CountryServerConfig {
        val base = base
        val host = Uri.parse(base).host.orEmpty()
        return CountryServerConfig(
            title = "$region ${environment.title}",
            environment = environment,
            dralelorUri = Uri.parse(base),
            dralelorRestUri = Uri.parse(base),
            imageServerUri = Uri.parse("$base/images"),
            baseUri = Uri.parse("$base/"),
            sendBasketBaseUri = Uri.parse(base),
            bffUri = Uri.parse("$base/"),
            bffUriApiKey = "",
            bffHost = host,
            paypalUri = Uri.parse("$base/paypal/"),
            giftCardUri = Uri.parse("$base/giftcard"),
            storedValueUri = Uri.parse("$base/storedvalue"),
            dyApiKey = "",
            globalEFallbackUrl = "$base/globale/"
        )
    }
}
