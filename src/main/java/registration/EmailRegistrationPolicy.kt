/*
 * Decides whether email registration is allowed by reading the first value of the provider
 * LiveData. It refuses for CIAM or CIAM_TEST providers and for a mandator whose country equals the
 * US one.
 */
package registration

import app.lifecycle2.LiveDataHolder
import app.login.AuthorityProvider as SettingsKeys
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.livedata.nullableFirstValue

class EmailRegistrationPolicy : ShouldDoHippoEmailVerificationUseCase {
    override suspend fun isEmailRegistrationAllowed(
        liveDataHolder: LiveDataHolder<*>,
        mandator: Mandator
    ): Boolean {
        val registrationProvider = liveDataHolder.liveData.nullableFirstValue()

        val isUs = mandator.country == Mandator.US.country
        val isCIAM: Boolean = registrationProvider == SettingsKeys.CIAM || registrationProvider == SettingsKeys.CIAM_TEST

        // Any other provider, including null, together with a non-US mandator, allows
        // registration.
        return !(isCIAM || isUs)
    }

}
