package checkout3

import androidx.lifecycle.K_2
import androidx.lifecycle.P_2

/**
 * Data class, so equality compares all nine properties; weight defaults to 1.0f.
 */
data class FieldConfig(
    val type: AddressField,
    val data: P_2<String>?,
    val hint: String,
    val errorText: K_2<String?>?,
    val inputType: Int,
    val autoFillHint: String?,
    val inputEnabled: K_2<Boolean>,
    val hintAnimationEnabled: P_2<Boolean>,
    val weight: Float = 1.0f
)
