/*
 * Implements CustomerProfileUseCase, keeping the site preferences source and the mandator and
 * settings use cases it is built with.
 */
package app.customer.domain

import com.brisadex.repositories.repository.config.SitePreferencesSource

class CustomerProfileUseCaseImpl(
    private val sitePreferencesSource: SitePreferencesSource,
    private val customerMandatorUseCase: CustomerMandatorUseCase,
    private val customerSettingsUseCase: CustomerSettingsUseCase,
) : CustomerProfileUseCase
