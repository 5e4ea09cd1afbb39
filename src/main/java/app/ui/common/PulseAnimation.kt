package app.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * An endlessly repeating value running from initialValue to targetValue in durationMillis, each
 * run starting after delayMillis (the hexagon button's gradient pulse).
 */
@Composable
fun rememberPulseAnimation(delayMillis: Int, durationMillis: Int, initialValue: Float, targetValue: Float): State<Float> =
    rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = initialValue,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(tween(durationMillis, delayMillis, LinearEasing)),
        label = "pulse",
    )
