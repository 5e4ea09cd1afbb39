/*
 * Keeps four repositories as app-wide singletons that other code reads after a single setup call.
 * Each property is lateinit with a private setter, so only initialize can assign them.
 */
package app.locator

import app.config.ConfigRepository
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.model.provider.RewardSource

object ServiceLocator {
  lateinit var loyaltyRepository: StoreDataSource
    private set

  lateinit var customerRepository: RewardSource
    private set

  lateinit var settingsRepository: SettingsRepository2
    private set

  lateinit var configRepository: ConfigRepository
    private set

  /**
   * Must run before any property is read; reading one earlier throws
   * UninitializedPropertyAccessException.
   */
  fun initialize(
    loyaltyRepository: StoreDataSource,
    customerRepository: RewardSource,
    settingsRepository: SettingsRepository2,
    configRepository: ConfigRepository,
  ) {
    this.loyaltyRepository = loyaltyRepository
    this.customerRepository = customerRepository
    this.settingsRepository = settingsRepository
    this.configRepository = configRepository
  }
}
