/*
 * Unregisters a sensor listener from the SensorManager, and does nothing when the sensor service
 * is missing or of another type.
 */
package app.android.util

import android.content.Context
import android.hardware.SensorEventListener
import android.hardware.SensorManager

fun unregisterShakeListener(
    context: Context,
    shakeSensorListener: SensorEventListener
) {
    (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
        ?.unregisterListener(shakeSensorListener)
}
