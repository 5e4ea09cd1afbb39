package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.locator2.AppComponent
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.countries.CountryServerConfig

/**
 * Lifecycle contract for the app launcher. AppLauncher.java is the compiled form of this
 * interface: its static $default methods are the default arguments below, and its
 * fetchRemoteConfig(Continuation) is the suspend function.
 */
interface AppLauncher {

    fun addListener(callback: StartupListener)

    fun init2(mandator: Mandator? = null, config: CountryServerConfig? = null, clear: AppComponent.AuthSource = AppComponent.AuthSource.NONE)

    fun shutdown()

    fun reset()

    fun restart(
        mandator: Mandator? = null,
        config: CountryServerConfig? = null,
        authSource: AppComponent.AuthSource = AppComponent.AuthSource.NONE,
        activity: Activity? = null,
        extras: Bundle? = null,
    )

    fun pause()

    fun resume()

    fun clearCache()

    fun hasPendingSync(): Boolean

    fun syncData()

    fun release()

    fun prepareRepos()

    fun initRepoForOnboarding(mandator: Mandator? = null, config: CountryServerConfig? = null)

    fun registerActivityCallbacks(callback: Application.ActivityLifecycleCallbacks)

    fun loadConfig()

    fun clearSession()

    fun refreshRepos()

    fun isOnboarding(): Boolean

    fun isReady(): Boolean

    fun finishSetup()

    suspend fun fetchRemoteConfig()

    fun onForeground()

    fun onBackground()

    fun stopAll()
}
