/*
 * Implements TrackingProvider over a SitePreferencesSource kept as private field.
 */
package app.tracking

import com.brisadex.repositories.repository.config.SitePreferencesSource

class TrackingProviderImpl(private val sitePreferencesSource: SitePreferencesSource) : TrackingProvider
