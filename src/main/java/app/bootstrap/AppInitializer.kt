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
     * Steps run in this fixed order. The headless path replaces launch(), and both paths end with
     * the shared closing steps below.
     */
    fun start() {
        applicationInitializer.releaseLock()
        applicationInitializer.suspendEverything()
        applicationInitializer.endDevice()
        if (applicationInitializer.isHeadless()) {
            applicationInitializer.wakeUp()
            // confirmDisplay runs in applicationScope and is not awaited, so the steps after it,
            // finishStartup included, can run before it completes.
            applicationScope.launch { applicationInitializer.confirmDisplay() }
            // hasArgs() is checked here and again below, choosing both the job step and the mode.
            if (applicationInitializer.hasArgs()) {
                applicationInitializer.loadJob()
            } else {
                applicationInitializer.checkJob()
            }
            if (applicationInitializer.isMuted()) {
                applicationInitializer.reloadContents()
            }
            if (applicationInitializer.hasArgs()) {
                applicationInitializer.setSecureMode()
            } else {
                applicationInitializer.setStandardMode()
            }
            applicationInitializer.checkClearance()
        } else {
            applicationInitializer.launch()
        }
        // Runs on both paths, after the headless branch or launch().
        applicationInitializer.bindLifecycle(AppState)
        applicationInitializer.sleep()
        applicationInitializer.resetToken()
        applicationInitializer.finishStartup()
    }
}
