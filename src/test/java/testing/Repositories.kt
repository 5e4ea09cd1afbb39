package testing

import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.FeatureFlagProvider
import app.bootstrap.LifecycleOwnerProvider
import app.locator2.AppDependencies
import app.settings2.BaseMandatorCheck
import com.brisadex.repositories.config.Mandator
import org.robolectric.RuntimeEnvironment

/** The repositories of [mandator]'s market as the app's start hands them to RepositoryLocator (no feature flags). */
fun appDependencies(mandator: Mandator? = Mandator.DE, enabledForMandator: Boolean = true) = AppDependencies(
    RuntimeEnvironment.getApplication(), mandator, null, null,
    object : FeatureFlagProvider() { override fun isFeatureEnabled() = false },
    object : BaseMandatorCheck() { override fun isEnabledForMandator() = enabledForMandator },
    object : LifecycleOwnerProvider() { override fun provide() = ProcessLifecycleOwner.get() })
