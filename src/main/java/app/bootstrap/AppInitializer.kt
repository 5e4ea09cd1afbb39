package app.bootstrap

import android.app.Application
import de.renrifen.mad.core.common.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class responsible for initializing the application.
 */
class AppInitializer(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val applicationInitializer: AppLauncher
) {
    /**
     * Steps run in this fixed order. Koin starts first, then the SDKs, then the repositories of
     * the stored market (finishSetup sets the RepositoryLocator delegate when a market is stored).
     * A set-up app takes the full path, which replaces launch() (the onboarding strategy), and
     * both paths end with the shared closing steps below.
     */
    fun start() {
        applicationInitializer.onBackground()
        applicationInitializer.release()
        applicationInitializer.finishSetup()
        if (applicationInitializer.isReady()) {
            applicationInitializer.reset()
            // fetchRemoteConfig runs in applicationScope and is not awaited, so the steps after
            // it can run before it completes.
            applicationScope.launch { applicationInitializer.fetchRemoteConfig() }
            // isOnboarding() (the cookie consent) is checked here and again below, choosing both
            // the Solraren and the Adobe privacy step.
            if (applicationInitializer.isOnboarding()) {
                applicationInitializer.syncData()
            } else {
                applicationInitializer.stopAll()
            }
            if (applicationInitializer.hasPendingSync()) {
                applicationInitializer.onForeground()
            }
            if (applicationInitializer.isOnboarding()) {
                applicationInitializer.refreshRepos()
            } else {
                applicationInitializer.resume()
            }
            applicationInitializer.clearCache()
        } else {
            applicationInitializer.loadConfig()
        }
        // Runs on both paths, after the set-up branch or loadConfig().
        applicationInitializer.registerActivityCallbacks(AppState)
        applicationInitializer.shutdown()
        applicationInitializer.pause()
        applicationInitializer.clearSession()
    }
}
