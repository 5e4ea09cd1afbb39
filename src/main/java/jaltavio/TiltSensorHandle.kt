package jaltavio

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * Unregisters the [TiltSensorListener] from the sensor manager when the
 * effect leaves the composition.
 */
internal class TiltSensorHandle(
    private val manager: SensorManager?,
    private val listener: TiltSensorListener,
) : DisposableEffectResult {
    /**
     * Stops sensor callbacks to this listener once the card leaves the composition.
     */
    override fun dispose() {
        manager?.unregisterListener(listener)
    }
}
