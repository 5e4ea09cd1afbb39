/*
 * Builds an Adyen Google Pay configuration from app-level Adyen settings and a mandator. The
 * environment, the Google Pay environment and the merchant account are all derived from those
 * settings before they are passed to the builder.
 */
package cart

import android.content.Context
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.buildMerchantAccount
import com.brisadex.repositories.config.getConfigVersion
import com.brisadex.repositories.config.toEnvironment

class GooglePayConfigFactory(private val context: Context) {

    fun createGooglePayConfiguration(
        adyenConfig: AdyenConfig,
        mandator: Mandator
    ): GooglePayConfiguration {

        val environment = adyenConfig.toEnvironment()
        // The config version result is what gets passed to the builder as the Google Pay
        // environment.
        val googlePayEnv = adyenConfig.getConfigVersion()
        // The merchant account depends on the mandator as well as the Adyen settings.
        val merchantAccount = adyenConfig.buildMerchantAccount(mandator)

        return GooglePayConfiguration.Builder(environment, adyenConfig.clientId)
            .setGooglePayEnvironment(googlePayEnv)
            .setMerchantAccount(merchantAccount)
            .build()
    }
}
