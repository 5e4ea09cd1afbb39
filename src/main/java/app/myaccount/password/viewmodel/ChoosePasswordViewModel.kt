/*
 * Holds both password entries and their error messages. Each setter stores its entry and sets that
 * entry's error right away. A mediator recomputes buttonEnabled from both entries whenever either
 * changes.
 */
package app.myaccount.password.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.validation.FormValidators.isValidPassword
import com.brisadex.brisadex.R

/**
 * The new password typed twice, for the reset token of the mail link. The button is enabled when the
 * password is valid and both entries match.
 */
class ChoosePasswordViewModel(application: Application) : AndroidViewModel(application) {
    private val newPassword = MutableLiveData("")
    private val confirmPassword = MutableLiveData("")
    var token: String? = null
        private set

    val buttonLoading = MutableLiveData(false)
    val passwordError = MutableLiveData<String?>(null)
    val confirmPasswordError = MutableLiveData<String?>(null)
    val buttonEnabled: LiveData<Boolean> = MediatorLiveData(false).apply {
        // This reads both current values on every change, so the order in which the fields are
        // typed doesn't matter. The button turns on only when they are equal and the first is
        // valid.
        val update = { _: String? -> value = newPassword.value.isValidPassword() && newPassword.value == confirmPassword.value }
        addSource(newPassword, update)
        addSource(confirmPassword, update)
    }

    fun setToken(value: String) {
        token = value
    }

    fun setNewPassword(value: String) {
        newPassword.value = value
        // An empty field clears the error, so the message appears only once something invalid is
        // typed.
        passwordError.value = if (value.isEmpty() || value.isValidPassword()) null
            else getApplication<Application>().getString(R.string.password_error)
    }

    fun setConfirmPassword(value: String) {
        confirmPassword.value = value
        // This compares against the password as it is now. Editing the password later does not
        // recheck this error, though buttonEnabled is recomputed.
        confirmPasswordError.value = if (value.isEmpty() || value == newPassword.value) null
            else getApplication<Application>().getString(R.string.password_error)
    }
}
