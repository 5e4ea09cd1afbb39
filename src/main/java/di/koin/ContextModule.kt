package di.koin

import android.content.Context
import app.consent3.TrackingConsentRepository
import app.locator2.SettingsStore
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module providing [TrackingConsentRepository], built from the Android [Context],
 * as [SettingsStore].
 */
val contextModule = module {
    // The Context resolved here is the one registered through androidContext in KoinStarter.
    single {
        val context: Context = get()
        // With bind, this one instance is returned both for its own type and for SettingsStore.
        TrackingConsentRepository(context)
    } bind SettingsStore::class
}
