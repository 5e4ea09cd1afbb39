/*
 * Turns gyroscope events into running tilt angles held in two Compose float states. Each event's
 * values are smoothed in place into a buffer kept for the listener's life, then the smoothed x and
 * y rates, doubled, are added to the states, x with its sign flipped.
 */
package jaltavio

import androidx.compose.runtime.MutableFloatState
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Accumulates low-pass filtered gyroscope readings into the card's tilt angles.
 */
internal class TiltSensorListener(
    private val tiltX: MutableFloatState,
    private val tiltY: MutableFloatState,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        val filtered = lowPass(values, smoothedValues)
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            val scale = 2f
            tiltX.floatValue += -filtered[0] * scale
            tiltY.floatValue += filtered[1] * scale
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private val smoothedValues = FloatArray(3)
}

/** Exponential smoothing: blends [input] into [output] in place and returns [output]. */
private fun lowPass(input: FloatArray, output: FloatArray): FloatArray {
    for (i in input.indices) {
        // Each slot keeps 80% of its old value plus 20% of the new one: from 0 with input 1 it
        // reads 0.2, then 0.36.
        output[i] = output[i] * 0.8f + (1 - 0.8f) * input[i]
    }
    return output
}
