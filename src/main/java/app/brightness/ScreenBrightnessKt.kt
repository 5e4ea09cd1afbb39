package app.brightness

import android.app.Activity
import android.content.Context
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Keeps the screen at full brightness while this composable is shown.
 */
@Composable
fun UpdateBrightness() {
    val context = LocalContext.current
    // Keyed on Unit, so brightness is set once on entry and reset in onDispose when the composable
    // leaves.
    DisposableEffect(Unit) {
        setWindowBrightness(context, true)
        onDispose {
            setWindowBrightness(context, false)
        }
    }
}

/**
 * Screen brightness change function: full brightness when [flag] is true,
 * the system default otherwise. Does nothing if [context] is not an activity.
 */
fun setWindowBrightness(context: Context, flag: Boolean) {
    val activity = context as? Activity ?: return
    val layoutParams: WindowManager.LayoutParams = activity.window.attributes
    // -1f is the no-override value, so the system brightness applies again.
    layoutParams.screenBrightness = if (flag) 1f else -1f
    activity.window.attributes = layoutParams
}
