package app.deployment

/**
 * Behavior comes from DeployedCountryStatusHolderBase; this class only supplies the use case.
 */
class DeployedCountryStatusHolder(
    private val getDeployedCountryStatusUseCase: GetDeployedCountryStatusUseCase
) : DeployedCountryStatusHolderBase()
