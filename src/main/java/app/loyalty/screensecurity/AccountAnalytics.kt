package app.loyalty.screensecurity

import androidx.fragment.app.Fragment

/**
 * Told when a screen that shows account credentials comes to the front and leaves it.
 */
interface AccountAnalytics {
    fun onScreenResumed(fragment: Fragment)
    fun onScreenStopped(fragment: Fragment)
}
