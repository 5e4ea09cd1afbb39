/*
 * Resolves the region for a country: Country.USA maps to Region.US, and every other country maps
 * to Region.EU.
 */
package ui.galdalio

import region.country.Country

class RegionMapper : RegionResolver {
    override fun resolveRegion(country: Country): Region {
        return when (country) {
            is Country.USA -> Region.US
            else -> Region.EU
        }
    }
}
