/*
 * A stand-alone lookup strategy that answers only nine types and returns null for every other
 * request. It extends DeploymentAction directly, so it has no create methods to override and no
 * cache. It never calls back into FactoryStrategyHolder, so its answers do not depend on which
 * strategy the holder holds. Repositories come straight from RepositoryLocator, while the
 * capability settings, deployment status provider, mandator check and tracking provider are built
 * anew on each request.
 */
package app.dependencies

import android.app.Application
import app.capability.Capabilities
import app.capability.CodeGuardSettingsImpl
import app.deployment.DeployedCountryStatusProvider
import app.deployment2.DeploymentStatusProvider
import app.deployment2.StoreProvider
import app.locator2.RepositoryLocator
import app.settings2.BaseMandatorCheck
import app.settings2.MandatorRegionFilter as IsTalonOneCountryUseCase
import app.settings2.MandatorSettingCheck
import app.tracking.TrackingProvider
import app.tracking.TrackingProviderImpl
import checkout.BasketRepository as BasketService
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import app.productlist3.ConversationLiveDataSource
import di.koin.DeploymentAction

class MinimalDependencyStrategy(private val application: Application) :
    DeploymentAction() {
    override fun getInstance(javaClass: Any): Any? {
        if (javaClass == Application::class.java) {
            return application
        }
        if (javaClass == Capabilities::class.java) {
            return CodeGuardSettingsImpl(application)
        }
        if (javaClass == SettingsRepository::class.java) {
            return RepositoryLocator.settingsRepository
        }
        if (javaClass == BasketService::class.java) {
            return RepositoryLocator.basketService
        }
        if (javaClass == CustomerRepository::class.java) {
            return RepositoryLocator.customerRepository
        }
        if (javaClass == ConversationLiveDataSource::class.java) {
            return RepositoryLocator.conversationDataSource
        }
        if (javaClass == StoreProvider::class.java) {
            // Follows the same wiring as DependencyStrategy.createDeploymentStatusProvider, with
            // two differences: it creates a new MandatorRegionFilter per request instead of
            // reusing a cached one, and it reads the mandator at the moment of the request.
            val repositoryLocator = RepositoryLocator
            return DeploymentStatusProvider(
                application,
                DeployedCountryStatusProvider(
                    repositoryLocator.configRepository
                ),
                IsTalonOneCountryUseCase(),
                repositoryLocator.settingsRepository.getMandator()
            )
        }
        if (javaClass == BaseMandatorCheck::class.java) {
            return MandatorSettingCheck(
                RepositoryLocator.settingsRepository
            )
        }
        if (javaClass == TrackingProvider::class.java) {
            return TrackingProviderImpl(
                RepositoryLocator.configRepository
            )
        }
        // Any other type, for example OrderRepository or PathBuilder, gets null from this
        // strategy.
        return null
    }
}
