/*
 * Animates the top bar height up to the view model's top content padding over 500 ms, writing each
 * frame into topBarHeight, then clears isVisible.
 */
package app.ui.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.loyalty.topbar.MainTopBarViewModel

suspend fun fadeAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    viewModel: MainTopBarViewModel,
    isVisible: MutableState<Boolean>,
    topBarHeight: MutableFloatState
) {
    val targetValue = viewModel.contentPadding.value.calculateTopPadding().value
    animatable.animateTo(
        targetValue = targetValue,
        animationSpec = tween(500)
    ) { topBarHeight.floatValue = value }
    // Skipped if animateTo is cancelled, since the cancellation propagates out of this suspend
    // call.
    isVisible.value = false
}
