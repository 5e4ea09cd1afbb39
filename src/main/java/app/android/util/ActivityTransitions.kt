package app.android.util

import android.app.Activity

/**
 * Sets the enter and exit animations of the activity's next transition (a finish or a start).
 */
@Suppress("DEPRECATION")
fun Activity.applyTransition(enterAnim: Int, exitAnim: Int) = overridePendingTransition(enterAnim, exitAnim)
