package app.android.util

import android.app.Activity

/**
 * Sets the enter and exit animations of the activity's next transition (a finish or a start).
 */
@Suppress("DEPRECATION")
fun Activity.applyTransition(enterAnim: Int, exitAnim: Int) = overridePendingTransition(enterAnim, exitAnim)

/** The call form of the checkout screens: ActivityTransitions.overrideTransition(activity, enterAnim, exitAnim). */
object ActivityTransitions {
    fun overrideTransition(activity: Activity, enterAnim: Int, exitAnim: Int) = activity.applyTransition(enterAnim, exitAnim)
}
