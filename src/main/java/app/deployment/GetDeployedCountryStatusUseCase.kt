package app.deployment

import androidx.lifecycle.LiveData

/**
 * The market's [DeployedCountryStatus] as it follows the site preferences.
 */
abstract class GetDeployedCountryStatusUseCase {

    abstract fun observeDeployedCountryStatus(): LiveData<DeployedCountryStatus>

    fun execute(): LiveData<DeployedCountryStatus> = observeDeployedCountryStatus()

    operator fun invoke(): LiveData<DeployedCountryStatus> = observeDeployedCountryStatus()
}
