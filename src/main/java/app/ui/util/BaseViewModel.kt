package app.ui.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/**
 * The base of the app's view models that need the application, e.g. for resources.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /** The application, for resources. */
    val appContext: Context get() = getApplication()
}
