/*
 * Renders a read-only dropdown for choosing the BFF API environment, listing a default entry first
 * and then one entry per ApiEnvironment value. The shown text is derived from the selected
 * argument on each composition, and a pick is reported through onValueChanged after
 * ApiEnvironment.parse. The caller owns the selection and must pass the new value back in for the
 * field to show it. Whether the menu is open is the only remembered state.
 */
package app.devoptions2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import apiconfig.ApiEnvironment
import com.brisadex.brisadex.loyalty.R
import palette.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BFFEnvironmentSelection(
    modifier: Modifier,
    selected: ApiEnvironment?,
    onValueChanged: (ApiEnvironment?) -> Unit
) {
    // Remembered so the open or closed state survives recomposition; the box toggles it, and a
    // dismiss or a pick clears it.
    val isExpanded = remember { mutableStateOf(false) }
    // Index 0 is the localized default label, followed by each environment's stringValue in enum
    // declaration order; the list is rebuilt on every composition.
    val options = ApiEnvironment.values().map { it.stringValue }.toMutableList().also {
        it.add(0, stringResource(R.string.loyalty_dev_bff_default))
    }
    // Plain local, recomputed from the current selection on every composition
    var selectedOption = options.firstOrNull { it == selected?.stringValue } ?: options[0]
    // Example: with selected null, no option matches, so the field shows options[0], the default
    // label.
    ExposedDropdownMenuBox(expanded = isExpanded.value, onExpandedChange = { isExpanded.value = it }, modifier = modifier) {
        // readOnly with a no-op onValueChange means the text changes only through menu picks;
        // menuAnchor places the menu under this field.
        OutlinedTextField(
            value = selectedOption,
            onValueChange = { },
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded.value) },
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = AppColors.fieldContainer,
                unfocusedContainerColor = AppColors.fieldContainer,
                focusedTrailingIconColor = AppColors.fieldTrailingIcon,
                unfocusedTrailingIconColor = AppColors.fieldTrailingIcon
            )
        )
        ExposedDropdownMenu(expanded = isExpanded.value, onDismissRequest = { isExpanded.value = false }) {
            // Every label, the index 0 entry included, goes through ApiEnvironment.parse before
            // being reported; the index 0 label gives null (no environment chosen).
            options.forEach { selection ->
                DropdownMenuItem(
                    text = { Text(selection) },
                    onClick = {
                        onValueChanged(ApiEnvironment.parse(selection))
                        selectedOption = selection
                        isExpanded.value = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                )
            }
        }
    }
}
