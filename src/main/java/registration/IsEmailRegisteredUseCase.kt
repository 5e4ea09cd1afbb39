package registration

import androidx.lifecycle.LiveData
import app.checkout2.EmailRegistrationStatusResult
import de.renrifen.mad.core.resources.DataResource

/**
 * Whether an e-mail address is already registered, before the registration form is sent (CIAM
 * answers with a process token for a new address).
 */
interface IsEmailRegisteredUseCase {
    fun checkEmailRegistration(email: String): LiveData<DataResource<EmailRegistrationStatusResult>>

    operator fun invoke(email: String): LiveData<DataResource<EmailRegistrationStatusResult>> = checkEmailRegistration(email)
}
