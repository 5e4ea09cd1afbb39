/*
 * Chooses where the allowed-state list comes from, based on the country of the injected mandator.
 */
package config2

import androidx.lifecycle.MutableLiveData
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.config.state.State
import de.renrifen.mad.core.resources.DataResource

class AvailabilityChecker(private val appConfigurationRepository: SitePreferencesSource,
                          private val mandator: Mandator
) {

    /**
     * Only the US, US_ES and AU countries call getStates(). Every other country gets an
     * already-successful LiveData holding an empty State list.
     */
    fun loadAllowedFeatures() = when (mandator.country) {
        Mandator.US.country,
        Mandator.US_ES.country,
        Mandator.AU.country -> appConfigurationRepository.getStates()
        else -> MutableLiveData(DataResource.Factory.success(listOf<State>()))
    }

}
