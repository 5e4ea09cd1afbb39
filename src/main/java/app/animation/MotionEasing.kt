package app.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * The loyalty app's motion curves.
 */
object MotionEasing {
    /** Eases in and out along the standard emphasized path. */
    val pathEasing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
}
