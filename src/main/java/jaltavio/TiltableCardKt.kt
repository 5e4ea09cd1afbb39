/*
 * Draws a full-width card that tilts in 3D with the device. The sensor manager, gyroscope, two
 * tilt states and one listener are remembered. A disposable effect registers the listener once and
 * returns a handle that unregisters it on exit. Reading the tilt states inside graphicsLayer
 * redraws the rotation on each update.
 */
package jaltavio

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import be.CornerRadiusTokens

/**
 * A [CardColors]-aware card surface that responds to device rotation by
 * applying a 3D perspective rotation driven by the gyroscope.
 */
@Composable
fun TiltableCard(
    modifier: Modifier = Modifier,
    colors: CardColors,
    borderColor: Color?,
    borderWidth: Dp? = 1.dp,
    borderShape: RoundedCornerShape? = RoundedCornerShape(CornerRadiusTokens.cardRadius),
    content: @Composable () -> Unit,
) {
    val ctx = LocalContext.current
    val density = LocalDensity.current

    // Sensor handles and tilt state are created once and kept across recompositions.
    val sensorManager = remember {
        // The safe cast yields null when the service is not a SensorManager, and every later use
        // is null-safe.
        ctx.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }
    val rotationSensor = remember {
        sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }
    val tiltX = remember { mutableFloatStateOf(0f) }
    val tiltY = remember { mutableFloatStateOf(0f) }
    val tiltListener = remember {
        TiltSensorListener(tiltX = tiltX, tiltY = tiltY)
    }

    // The Unit key registers only on entering the composition, not on recomposition.
    DisposableEffect(Unit) {
        sensorManager?.registerListener(tiltListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        TiltSensorHandle(sensorManager, tiltListener)
    }

    val tiltModifier = modifier
        .fillMaxWidth()
        .graphicsLayer(
            rotationX = tiltX.floatValue.coerceIn(-10f, 10f),
            rotationY = tiltY.floatValue.coerceIn(-10f, 10f),
            cameraDistance = density.density * 12f,
        )
        .then(
            if (borderColor != null && borderWidth != null && borderShape != null) {
                Modifier.border(borderWidth, borderColor, borderShape)
            } else {
                Modifier
            },
        )

    Box(modifier = tiltModifier) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = colors,
            content = { content() },
        )
    }
}
