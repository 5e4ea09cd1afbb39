package registration

import app.lifecycle2.LiveDataHolder
import com.brisadex.repositories.config.Mandator

/**
 * Whether a shop (SFCC) registration first verifies the customer's email (EmailRegistrationPolicy).
 */
interface ShouldDoHippoEmailVerificationUseCase {
    suspend fun isEmailRegistrationAllowed(liveDataHolder: LiveDataHolder<*>, mandator: Mandator): Boolean
}
