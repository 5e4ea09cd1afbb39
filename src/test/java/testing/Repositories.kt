package testing

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import app.bootstrap.FeatureFlagProvider
import java.util.concurrent.ExecutorService
import app.bootstrap.LifecycleOwnerProvider
import app.di2.SettingsModule
import app.locator2.AppDependencies
import app.locator2.RepositoryLocator
import app.settings2.BaseMandatorCheck
import com.brisadex.repositories.config.Mandator
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The repositories of [mandator]'s market as the app's start hands them to RepositoryLocator (no feature flags). */
fun appDependencies(mandator: Mandator? = Mandator.DE, enabledForMandator: Boolean = true) = AppDependencies(
    RuntimeEnvironment.getApplication(), mandator, null, null,
    object : FeatureFlagProvider() { override fun isFeatureEnabled() = false },
    object : BaseMandatorCheck() { override fun isEnabledForMandator() = enabledForMandator },
    object : LifecycleOwnerProvider() { override fun provide() = ProcessLifecycleOwner.get() })

/** Koin's settings module and RepositoryLocator's delegate for [mandator]'s market, as the app's start sets them up. */
fun startRepositories(mandator: Mandator? = Mandator.DE, enabledForMandator: Boolean = true) {
    // an earlier test class may have left its Koin running
    stopKoin()
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(SettingsModule.getSettingsModule())
    }
    RepositoryLocator.setDelegate(appDependencies(mandator, enabledForMandator))
}

/**
 * RepositoryLocator, Koin and WorkManager are process-wide and outlive a test's App: forgets the market's repositories, stops Koin and
 * drops WorkManager with its threads (bound to the earlier App and its closed database), as a fresh process starts.
 */
fun forgetRepositories() {
    RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }.set(null, null)
    stopKoin()
    WorkManagerImpl.getInstance()?.configuration?.run { listOf(executor, taskExecutor).forEach { (it as? ExecutorService)?.shutdown() } }
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
}
