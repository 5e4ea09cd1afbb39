/*
 * Renders a read-only dropdown that lists every integer from min to max inclusive and reports the
 * tapped value through onValueChanged. Whether the menu is open is remembered state: the anchor
 * toggles it, and a dismiss or a pick clears it. The field shows the selected parameter, so the
 * caller passes the new value back in to display a pick.
 */
package app.devoptions2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MembershipLevelSelection(
    modifier: Modifier,
    selected: Int,
    min: Int,
    max: Int,
    onValueChanged: (id: Int) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }

    // An inclusive range, so min 1 and max 3 give items 1, 2 and 3; if min is greater than max the
    // list is empty and the menu opens with no items.
    val list = (min..max).toList()
    var selectedId = selected

    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded,
        onExpandedChange = { expanded = it }
    ) {
        // menuAnchor positions the menu under this field, and readOnly with an empty onValueChange
        // means only a menu pick can change the value.
        TextField(
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            value = selectedId.toString(),
            onValueChange = {},
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = ColorPalette.CharcoalBackground,
                unfocusedContainerColor = ColorPalette.CharcoalBackground,
                focusedTrailingIconColor = ColorPalette.WhiteClosetForeground,
                unfocusedTrailingIconColor = ColorPalette.WhiteClosetForeground
            ),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each click reports the id to the caller first and then closes the menu.
            list.forEach { id ->
                DropdownMenuItem(
                    text = { Text(text = "$id") },
                    onClick = {
                        onValueChanged(id)
                        selectedId = id
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}
