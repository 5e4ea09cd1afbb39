package di.koin

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Provides methods to start Koin.
 */
object KoinStarter {

    /**
     * Starts Koin with the given [application] and [featureModules].
     * A Koin instance that is already running is stopped first.
     *
     * @param application The application instance.
     * @param featureModules The feature modules to be added.
     */
    fun startKoin(application: Application, featureModules: List<Module>) {
        // Koin's startKoin throws when a global context already exists, so any earlier one is
        // stopped first.
        stopExistingKoin()
        startKoin {
            configureKoin(
                application = application,
                featureModules = featureModules
            )
        }
    }

    /**
     * See [org.koin.core.context.loadKoinModules].
     */
    fun loadModules(featureModules: List<Module>) {
        // The global Koin context must already be started.
        loadKoinModules(featureModules)
    }

    private fun KoinApplication.configureKoin(application: Application, featureModules: List<Module>) {
        androidContext(application)
        // The list is spread into the vararg. An empty list starts Koin with no modules.
        modules(*featureModules.toTypedArray())
    }

    private fun stopExistingKoin() {
        // This is skipped when nothing is running, so the first start never calls stopKoin.
        if (GlobalContext.getOrNull() != null) {
            try {
                // Any exception from stopping is swallowed, so a fresh start still proceeds.
                stopKoin()
            } catch (exception: Exception) {
                // Failures while stopping are ignored.
                exception.message
            }
        }
    }
}
