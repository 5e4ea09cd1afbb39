/*
 * Implements CustomerSettingsUseCase, keeping the customer repository, two settings stores, the
 * site preferences source and an email validator, all given at construction.
 */
package app.customer.domain

import app.data.prefs.SettingsRepository2
import app.validation2.CustomerEmailValidator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * loyaltyRepository is the loyalty DataStore contract, SettingsRepository2, which is a different
 * type from the SettingsRepository held next to it.
 */
class CustomerSettingsUseCaseImpl(
    private val customerRepository: CustomerRepository,
    private val loyaltyRepository: SettingsRepository2,
    private val settingsRepository: SettingsRepository,
    private val sitePreferencesSource: SitePreferencesSource,
    private val customerEmailValidator: CustomerEmailValidator,
) : CustomerSettingsUseCase
