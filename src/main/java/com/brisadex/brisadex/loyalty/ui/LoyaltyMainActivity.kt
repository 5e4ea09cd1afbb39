/*
 * Forces the activity's locale to the mandator's locale before resources are resolved, then shows
 * the loyalty Compose UI. attachBaseContext wraps the incoming context in one set to that locale
 * and passes its configuration through applyOverrideConfiguration, which sets the locale again.
 * Without a usable locale, both hooks defer unchanged to the framework. onCreate draws edge to
 * edge and hands a route string from the intent extras to AppEntrypoint.
 */
package com.brisadex.brisadex.loyalty.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import java.util.Locale
import app.locator.ServiceLocator
import org.koin.core.component.KoinComponent
import app.data.prefs.SettingsRepository2
import app.ui.theme2.loyaltyTheme
import app.android.util.getBundleString

class LoyaltyMainActivity : ComponentActivity(), KoinComponent {

    /**
     * Set during construction, so it is ready when attachBaseContext runs, which is before
     * onCreate.
     */
    private val mandatorProvider: SettingsRepository2 =
        ServiceLocator.settingsRepository

    // The mandator's locale is only applied when both language and country are set.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val locale: Locale? = mandatorProvider.mandator?.locale

        if (!locale?.language.isNullOrEmpty() && locale?.country?.isNotEmpty() == true) {
            overrideConfiguration.setLocale(locale)
            super.applyOverrideConfiguration(overrideConfiguration)
        } else
            super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        val locale: Locale? = mandatorProvider.mandator?.locale

        if (!locale?.language.isNullOrEmpty() && locale?.country?.isNotEmpty() == true) {
            // Copies the base configuration so that only the locale differs from it.
            val newOverride = Configuration(newBase.resources.configuration)
            newOverride.setLocale(locale)
            val context = newBase.createConfigurationContext(newOverride)
            super.attachBaseContext(context)
            applyOverrideConfiguration(context.resources.configuration)
        } else
            super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            loyaltyTheme {
                AppEntrypoint(intent.extras.getBundleString("LOYALTY_MAIN_ACTIVITY_ROUTE"))
            }
        }
    }
}
