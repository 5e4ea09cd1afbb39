package ui.galdalio

import region.country.Country

/**
 * Picks the live-shopping region of a country (RegionMapper; GaldalioActivity gets it from Koin).
 */
interface RegionResolver {

    fun resolveRegion(country: Country): Region

    fun resolve(country: Country): Region = resolveRegion(country)
}
