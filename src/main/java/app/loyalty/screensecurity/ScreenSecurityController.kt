package app.loyalty.screensecurity

import android.content.Context
import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * Keeps credential screens out of screenshots and the recent-apps preview while they are shown
 * (FLAG_SECURE on the activity's window), and lifts that when they stop.
 */
class ScreenSecurityController(context: Context) : AccountAnalytics {
    override fun onScreenResumed(fragment: Fragment) {
        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onScreenStopped(fragment: Fragment) {
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
