package app.preferences

import com.brisadex.repositories.repository.config.SitePreferencesSource

/**
 * The site preferences as the dependency strategy serves them: every call goes to the market's
 * configuration repository.
 */
class SitePreferencesSourceImpl(
    private val appConfigurationRepository: SitePreferencesSource
) : SitePreferencesSource by appConfigurationRepository
