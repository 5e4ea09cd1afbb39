package app.deployment

import androidx.lifecycle.LiveData

/**
 * Serves the status of the use case it is given.
 */
class DeployedCountryStatusHolder(
    private val getDeployedCountryStatusUseCase: GetDeployedCountryStatusUseCase
) : GetDeployedCountryStatusUseCase() {

    override fun observeDeployedCountryStatus(): LiveData<DeployedCountryStatus> =
        getDeployedCountryStatusUseCase.observeDeployedCountryStatus()
}
