package app.network.config

import android.net.Uri
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * The market's customer service pages on the shop website: under the server's base address, the
 * market's country and language, then the page.
 */
class CountryUriProvider(private val settingsRepository: SettingsRepository) {

    fun contactUsUri(): Uri = pageUri("customer-service/contact")

    fun styleAdviceUri(): Uri = pageUri("customer-service/style-advice")

    fun returnInstructionsUri(): Uri = pageUri("customer-service/returns")

    fun orderStatusUri(): Uri = pageUri("customer-service/order-status")

    fun giftCardUri(): Uri = settingsRepository.getCountryServerConfig().giftCardUri

    fun storedValueUri(): Uri = settingsRepository.getCountryServerConfig().storedValueUri

    private fun pageUri(page: String): Uri {
        val mandator = settingsRepository.getMandator()
        return settingsRepository.getCountryServerConfig().baseUri.buildUpon()
            .appendEncodedPath(mandator.dralelorServerCountry.lowercase())
            .appendEncodedPath(mandator.language.lowercase())
            .appendEncodedPath(page)
            .build()
    }
}
