package app.config

import apiconfig.ApiEnvironment

/**
 * The server environment the loyalty programme talks to (LoyaltyCoordinator hands it to
 * ServiceLocator; MyAccountFragment backs it with the stored consent state).
 */
abstract class ConfigRepository {

    abstract var selectedMode: ApiEnvironment?
}
