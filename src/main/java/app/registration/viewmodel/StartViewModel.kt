package app.registration.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.brisadex.brisadex.R

/**
 * The registration confirmation: its message, and whether the account was created from another
 * screen that the confirmation returns to (kept in hasAcceptedTerms).
 */
class StartViewModel(application: Application) : AndroidViewModel(application) {
    val message: String = application.getString(R.string.registration_success_message)
    var hasAcceptedTerms: Boolean = false
}
