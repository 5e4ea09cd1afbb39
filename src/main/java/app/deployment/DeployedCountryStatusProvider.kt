/*
 * Turns the live site preferences into a live DeployedCountryStatus. Each resource the repository
 * emits is rebuilt through the DataResource factory by status. dataOnly then reduces it to the
 * preferences, which are classified from their OMS and inventory provider names.
 */
package app.deployment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.util5.CityRegion
import app.util5.CityZone
import app.util5.dataOnly
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.config.SitePreferencesSource
import de.renrifen.mad.core.resources.DataResource

class DeployedCountryStatusProvider(
    private val appConfigurationRepository: SitePreferencesSource
) : GetDeployedCountryStatusUseCase() {

    override fun observeDeployedCountryStatus(): LiveData<DeployedCountryStatus> {
        val sitePreferencesLive = appConfigurationRepository.getSitePreferences(false)
        val mappedResource = sitePreferencesLive.map(
            transform = ::mapResourceStatus
        )
        // dataOnly yields nullable preferences, and a null reaching the mapper becomes
        // NON_OMS.
        val nonNullPreferences = mappedResource.dataOnly()
        return nonNullPreferences.map(
            transform = ::mapPreferencesToCountryStatus
        )
    }

    private fun mapResourceStatus(
        resource: DataResource<SitePreferences>
    ): DataResource<SitePreferences> = when (resource.status) {
        DataResource.Status.LOADING -> DataResource.Factory.loading()
        DataResource.Status.ERROR -> DataResource.Factory.error(resource.error)
        DataResource.Status.SUCCESS -> DataResource.Factory.success(resource.data)
    }

    private fun mapPreferencesToCountryStatus(
        preferences: SitePreferences?
    ): DeployedCountryStatus = if (preferences == null) {
        DeployedCountryStatus.NON_OMS
    } else {
        val omsZone = CityZone.fromName(preferences.omsProvider)
        val inventoryRegion = CityRegion.fromName(preferences.inventoryProvider)
        // Only two combinations are recognised. Both names resolving to MANHATTAN give
        // DEPLOYED_COUNTRY, and a DEFAULT zone with a MANHATTAN region gives NON_DEPLOYED_COUNTRY.
        // A MANHATTAN zone with a DEFAULT region, like any other pair, falls through to NON_OMS.
        if (omsZone == CityZone.MANHATTAN && inventoryRegion == CityRegion.MANHATTAN) {
            DeployedCountryStatus.DEPLOYED_COUNTRY
        } else if (omsZone == CityZone.DEFAULT && inventoryRegion == CityRegion.MANHATTAN) {
            DeployedCountryStatus.NON_DEPLOYED_COUNTRY
        } else {
            DeployedCountryStatus.NON_OMS
        }
    }
}
