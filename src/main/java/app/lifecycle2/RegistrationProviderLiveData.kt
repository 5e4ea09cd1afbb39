/*
 * Turns the site preferences into a LiveData of the registration provider. Each read of liveData
 * builds a new MediatorLiveData that listens to getSitePreferences(false). Every non-loading
 * emission is mapped through RegistrationProvider.fromValue.
 */
package app.lifecycle2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.login.AuthorityProvider as RegistrationProvider
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.config.SitePreferencesSource
import de.renrifen.mad.core.resources.DataResource

class RegistrationProviderLiveData(private val appConfigurationRepository: SitePreferencesSource) :
    LiveDataHolder<RegistrationProvider?>() {


    override val liveData: LiveData<RegistrationProvider?>
        get() {
            val mediatorLiveData = MediatorLiveData<RegistrationProvider?>()
            mediatorLiveData.addSource(
                appConfigurationRepository.getSitePreferences(false),
                Observer { resource: DataResource<SitePreferences>? -> mapRegistrationProvider(mediatorLiveData, resource) })
            return mediatorLiveData
        }

    private fun mapRegistrationProvider(
        mediatorLiveData: MediatorLiveData<RegistrationProvider?>,
        resource: DataResource<SitePreferences>?
    ) {
        // Loading emissions are dropped, so observers get no value in between. An error, or a
        // success with null data, still emits fromValue(null).
        if (resource?.status != DataResource.Status.LOADING) {
            mediatorLiveData.setValue(
                RegistrationProvider.fromValue(
                    resource?.data?.registrationProvider
                )
            )
        }
    }
}
