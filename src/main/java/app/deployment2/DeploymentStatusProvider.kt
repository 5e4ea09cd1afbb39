/*
 * Picks the app's dependency strategy from the deployed-country status and installs it globally.
 * getStore switches on each status emission, builds the matching strategy, and wraps it for other
 * mandators. It sets the strategy in FactoryStrategyHolder and then reports immediate success.
 */
package app.deployment2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.dependencies.DependencyStrategy
import app.dependencies.FullDependencyStrategy
import app.dependencies.LightDependencyStrategy
import app.dependencies.LiveDependencyStrategy
import app.dependencies.MixedDependencyStrategy
import app.deployment.DeployedCountryStatus
import app.deployment.GetDeployedCountryStatusUseCase
import app.settings2.MandatorRegionFilter
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.resources.DataResource
import di.koin.FactoryStrategyHolder

class DeploymentStatusProvider(
    private val application: Application,
    private val getDeployedCountryStatusUseCase: GetDeployedCountryStatusUseCase,
    private val isTalonOneCountryUseCase: MandatorRegionFilter,
    private val mandator: Mandator
) : StoreProvider() {

    /**
     * switchMap runs resolveDeployment again on every status emission, so each new status replaces
     * the installed strategy.
     */
    override fun getStore(): LiveData<DataResource<Unit>> =
        getDeployedCountryStatusUseCase().switchMap { deploymentStatus ->
            resolveDeployment(deploymentStatus)
        }

    private fun resolveDeployment(deploymentStatus: DeployedCountryStatus): LiveData<DataResource<Unit>> {
        // This base strategy is passed as the delegate to whichever specific strategy is chosen
        // below.
        val dependencyHandler = DependencyStrategy(application)
        // DEPLOYED_COUNTRY uses the light strategy and NON_DEPLOYED_COUNTRY uses the full one.
        // Every other status uses the live one.
        var dependencyHandlerStrategy: DependencyStrategy = when (deploymentStatus) {
            DeployedCountryStatus.DEPLOYED_COUNTRY -> LightDependencyStrategy(application, dependencyHandler)
            DeployedCountryStatus.NON_DEPLOYED_COUNTRY -> FullDependencyStrategy(application, dependencyHandler)
            else -> LiveDependencyStrategy(application, dependencyHandler)
        }
        // The wrap must come before the holder is set, so that the installed factory returns the
        // mixed strategy.
        if (isTalonOneCountryUseCase.isOtherMandator(mandator)) {
            dependencyHandlerStrategy = MixedDependencyStrategy(application, dependencyHandlerStrategy)
        }
        FactoryStrategyHolder.setFactoryStrategy { dependencyHandlerStrategy }
        // Success is reported as soon as the strategy is set, with no other loading step.
        return MutableLiveData(DataResource.Factory.success(Unit))
    }
}
