package app.haptics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService

abstract class VibrationHelper {

    /**
     * Enum class for vibration amplitude levels.
     */
    enum class VibrationAmplitude(val value: Int) {
        MIN(0),
        SOFT(70),
        DEFAULT(150),
        MAX(255),
    }

    companion object {
        /**
         * Checks whether the app has permission to vibrate the device.
         *
         * @param context The context used to check the permission.
         * @return `true` if the vibrate permission is granted, `false` otherwise.
         */
        private fun hasVibratePermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED

        /**
         * Triggers a vibration on the device with a specified duration and amplitude.
         *
         * @param context The context from which the vibration is triggered.
         * @param duration The duration of the vibration in milliseconds.
         * @param amplitude The amplitude of the vibration.
         */
        fun vibrate(
            context: Context,
            duration: Long,
            amplitude: VibrationAmplitude,
        ) {
            // Without the permission, the call returns silently instead of throwing.
            if (!hasVibratePermission(context)) {
                return
            }

            // If no Vibrator service exists, the call is skipped silently.
            val vibrator = context.getSystemService<Vibrator>()
            // A duration of zero or less produces no vibration.
            if (duration <= 0L) {
                return
            }
            // The duration is clamped to at most 5000 ms. Example: 8000 becomes 5000.
            val effect = VibrationEffect.createOneShot(
                duration.coerceIn(0L, 5000L),
                amplitude.value.coerceAtLeast(1),
            )
            vibrator?.vibrate(effect)
        }

        /**
         * Triggers a vibration waveform on the device with a specified display time between vibrations, repeats, and amplitude.
         *
         * It is not possible, to set the repetition of the waveform. The waveform will be called **n** times with a duration of **display-time** milliseconds.
         *
         * @param context The context from which the vibration is triggered.
         * @param duration The maximum duration of the vibration waveform in milliseconds.
         * @param displayTimeBetweenVibrations The duration between vibrations in milliseconds.
         * @param startingAmplitude The starting amplitude of the vibration waveform.
         * @param endingAmplitude The ending amplitude of the vibration waveform.
         */
        fun vibrateWaveform(
            context: Context,
            duration: Long,
            displayTimeBetweenVibrations: Long,
            startingAmplitude: Int,
            endingAmplitude: Int,
        ) {
            if (!hasVibratePermission(context)) {
                return
            }

            val vibrator = context.getSystemService<Vibrator>()

            // Raw ints are clamped to MIN..MAX, so out-of-range input cannot reach
            // VibrationEffect.
            val startingAmplitudeCoerced =
                startingAmplitude.coerceIn(VibrationAmplitude.MIN.value, VibrationAmplitude.MAX.value)
            val endingAmplitudeCoerced =
                endingAmplitude.coerceIn(VibrationAmplitude.MIN.value, VibrationAmplitude.MAX.value)

            val durationCoerced = duration.coerceIn(0L, 5000L)
            // Example: 1000 ms with a 200 ms gap gives 5 steps. The gap must be positive, because
            // zero throws ArithmeticException here.
            val repetitions = (durationCoerced / displayTimeBetweenVibrations).toInt()
            if (repetitions <= 0) {
                return
            }

            val effect = VibrationEffect.createWaveform(
                LongArray(repetitions) { displayTimeBetweenVibrations },
                IntArray(repetitions) { index ->
                    val currentFactor = (index / repetitions.toFloat())
                    val currentAmplitude = ((endingAmplitudeCoerced - startingAmplitudeCoerced) * currentFactor).toInt() +
                        startingAmplitudeCoerced

                    currentAmplitude
                },
                -1,
            )
            vibrator?.vibrate(effect)
        }
    }
}
