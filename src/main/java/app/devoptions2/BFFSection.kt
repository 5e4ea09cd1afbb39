/*
 * Stacks a medium title above the BFF environment dropdown, passing the selection and the change
 * callback straight through, so this section keeps no state of its own.
 */
package app.devoptions2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import apiconfig.ApiEnvironment
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults

@Composable
fun BFFSection(
    modifier: Modifier,
    selected: ApiEnvironment?,
    onValueChanged: (ApiEnvironment?) -> Unit
) {
    Column(modifier = modifier) {
        // The title's bottom padding uses the shared token spacing to separate it from the
        // dropdown.
        Text(
            text = stringResource(R.string.loyalty_dev_bff_title),
            modifier = Modifier.padding(bottom = TokenDefaults.spacing()),
            style = MaterialTheme.typography.titleMedium
        )
        // Given a bare Modifier, so the caller's modifier applies only to the outer Column.
        BFFEnvironmentSelection(
            modifier = Modifier,
            selected = selected,
            onValueChanged = onValueChanged
        )
    }
}
