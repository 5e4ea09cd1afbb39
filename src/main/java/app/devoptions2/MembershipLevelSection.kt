/*
 * Developer-options block that shows a heading, a membership level picker and a reset button.
 * Every change goes back to the caller through callbacks, so the selected level is held outside
 * this composable.
 */
package app.devoptions2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.TokenDefaults
import buttons.LoyaltyWhiteButton
import com.brisadex.brisadex.loyalty.R

/**
 * Stateless: selectedLevel is only displayed. The caller must feed the value from onValueChanged
 * back in for the picker to move.
 */
@Composable
fun MembershipLevelSection(
    modifier: Modifier,
    selectedLevel: Int,
    availableLevels: Int,
    onValueChanged: (Int) -> Unit,
    resetMembershipLevel: () -> Unit
) {
    Column (
        modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.developer_options_membership_level),
            modifier = Modifier.padding(
                bottom = TokenDefaults.defaultSpacing()
            ),
            style = MaterialTheme.typography.subtitle1
        )

        // Levels run from 1 up to availableLevels, so an availableLevels of 3 offers 1, 2 and 3.
        MembershipLevelSelection(
            modifier = Modifier,
            selected = selectedLevel,
            min = 1,
            max = availableLevels,
            onValueChanged = { value ->
                onValueChanged(value)
            }
        )

        // Only forwards the click; the level that a reset sets is decided by resetMembershipLevel.
        LoyaltyWhiteButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TokenDefaults.defaultSpacing(),
                ),
            text = stringResource(id = R.string.developer_options_reset_membership_level),
            onClick = {
                resetMembershipLevel()
            }
        )
    }
}
