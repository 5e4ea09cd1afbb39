/*
 * Shows a modal dialog explaining pending points and points, with a close icon and a button. The
 * caller supplies every string and owns visibility. onDismiss is wired to the dialog's dismiss
 * request, the icon and the button, so the caller must stop composing this function when onDismiss
 * fires. Titles are uppercased here, while descriptions are shown exactly as given.
 */
package app.dashboard.levelprogress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import buttons.LoyaltyBlackButton
import app.ui.theme2.ColorPalette
import be.TokenDefaults

@Composable
fun LevelProgressDetailsDialog(
    modifier: Modifier,
    dialogTitle: String,
    pendingPointsTitle: String,
    pendingPointsDescription: String,
    pointsTitle: String,
    pointsDescription: String,
    buttonText: String,
    onDismiss: () -> Unit
) {
    // Back presses and taps outside the card call onDismissRequest, so every way out runs the same
    // onDismiss callback.
    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier applies only to the card. The inner column builds its own chain
        // from a fresh Modifier.
        Card(
            modifier = modifier.fillMaxWidth()
        ) {
            // verticalScroll comes after the paddings, so the padding stays fixed around the
            // scrolling area. Long descriptions then scroll instead of being cut off when they
            // exceed the dialog's height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ColorPalette.glassDark)
                    .padding(horizontal = TokenDefaults.baseSpacing)
                    .padding(bottom = TokenDefaults.baseSpacing)
                    .verticalScroll(rememberScrollState())
            ) {
                // With a single child, SpaceBetween places the close button at the row's start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }
                // Marking this text as a heading lets accessibility services jump to it.
                // sectionSpacing below it separates the title from the two sections.
                Text(
                    text = dialogTitle.uppercase(),
                    modifier = Modifier
                        .semantics { heading() }
                        .padding(bottom = TokenDefaults.sectionSpacing),
                    color = ColorPalette.textPrimary,
                    style = MaterialTheme.typography.headlineMedium
                )
                Text(
                    text = pendingPointsTitle.uppercase(),
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = pendingPointsDescription,
                    color = ColorPalette.textPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The top padding sets the second section apart from the pending-points
                // description above it.
                Text(
                    text = pointsTitle.uppercase(),
                    modifier = Modifier.padding(
                        top = TokenDefaults.baseSpacing
                    ),
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = pointsDescription,
                    color = ColorPalette.textPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // This button calls onDismiss just like the close icon, so it has no separate
                // action of its own.
                LoyaltyBlackButton(
                    modifier = Modifier.padding(
                        top = TokenDefaults.sectionSpacing
                    ),
                    text = buttonText,
                    onClick = onDismiss
                )
            }
        }
    }
}
