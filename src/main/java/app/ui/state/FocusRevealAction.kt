/*
 * Shrinks topBarHeight to 0 over 500 ms, scrolls the content back to the top, sets isVisible, then
 * requests focus; each suspend step finishes before the next starts.
 */
package app.ui.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun focusRevealAction(
    animatable: Animatable<Float, AnimationVector1D>,
    scroller: ScrollState,
    isVisible: MutableState<Boolean>,
    focusRequester: FocusRequester,
    topBarHeight: MutableFloatState
) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(500)
    ) { topBarHeight.floatValue = value }
    // Uses the default tween duration, unlike the fixed 500 ms bar animation above.
    scroller.animateScrollTo(0, tween())
    isVisible.value = true
    focusRequester.requestFocus()
}
