package app.registration.viewmodel

import android.app.Application
import app.ui.util.BaseViewModel
import com.brisadex.brisadex.R

internal class StartViewModel(application: Application): BaseViewModel(application) {
    val message: String = application.getString(R.string.stringRegistrationWelcome)
    /**
     * Starts false on every new instance and is never set within this class.
     */
    var hasAcceptedTerms = false
}
