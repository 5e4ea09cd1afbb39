package app.login.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.login.AuthorityProvider
import com.brisadex.repositories.repository.config.SitePreferencesSource
import de.renrifen.mad.core.resources.DataResource

/**
 * Who signs the customer in, as the market's site preferences name it (authenticationProvider): the value
 * is given once the preferences are loaded, SFCC when they name no known provider.
 */
class GetLoginProviderUseCase(private val sitePreferencesSource: SitePreferencesSource) {

    operator fun invoke(): LiveData<AuthorityProvider> {
        val provider = MediatorLiveData<AuthorityProvider>()
        provider.addSource(sitePreferencesSource.getSitePreferences(false)) { resource ->
            if (resource.status != DataResource.Status.LOADING) {
                val name = resource.data?.authenticationProvider
                provider.value = AuthorityProvider.entries.firstOrNull { it.name == name } ?: AuthorityProvider.SFCC
            }
        }
        return provider
    }
}
