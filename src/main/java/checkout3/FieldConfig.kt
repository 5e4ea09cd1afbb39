/*
 * Bundles one address form field's settings: its observable value, error text, enabled and
 * hint-animation flags, input type and layout weight.
 */
package checkout3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * data and errorText may be null, so a field can lack a bound value or error source; weight
 * defaults to 1.0f.
 */
data class FieldConfig(
    val type: AddressField,
    val data: MutableLiveData<String?>?,
    val hint: String,
    val errorText: LiveData<String?>?,
    val inputType: Int,
    val autoFillHint: String?,
    val inputEnabled: LiveData<Boolean>,
    val hintAnimationEnabled: MutableLiveData<Boolean>,
    val weight: Float = 1.0f
)
