package app.myaccount.password.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import app.validation.FormValidators.isValidEmail
import com.brisadex.brisadex.R
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource

/**
 * The password reset request: the e-mail typed, whether it can be sent, and the request itself.
 */
class ForgotPasswordViewModel : ViewModel() {
    private val email = MutableLiveData("")
    val buttonEnabled: LiveData<Boolean> = email.map { !it.isNullOrBlank() }
    val buttonLoading = MutableLiveData(false)
    val emailError = MutableLiveData<String?>(null)

    fun setEmail(value: String) {
        email.value = value
        emailError.value = null
    }

    /**
     * An invalid address shows the e-mail error and sends nothing; otherwise the reset mail is requested.
     */
    fun resetPassword(context: Context): LiveData<DataResource<Unit>> {
        val address = email.value
        if (!address.isValidEmail()) {
            emailError.value = context.getString(R.string.email_error)
            return just(DataResource.loading())
        }
        buttonLoading.value = true
        return RepositoryLocator.customerRepository.resetPassword(address!!.trim()).map {
            if (it.status != DataResource.Status.LOADING) buttonLoading.value = false
            it
        }
    }
}
